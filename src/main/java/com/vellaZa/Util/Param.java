package com.vellaZa.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * The form fields of each request to the event server, one builder an endpoint.
 */
public class Param {

    // Login and registration

    // Agenda
}
