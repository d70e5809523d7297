/*
 * Stand-in for mapbox-java 6.x's SerializableJsonElement (the registry serves mapbox-java up to
 * 5.x only): a JSON element that can travel in a Bundle or be written with Java serialization.
 */
package com.mapbox.auto.value.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableJsonElement implements Serializable {

    private transient JsonElement element;

    public SerializableJsonElement(JsonElement element) {
        this.element = element;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeUTF(element.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException {
        element = JsonParser.parseString(in.readUTF());
    }
}
