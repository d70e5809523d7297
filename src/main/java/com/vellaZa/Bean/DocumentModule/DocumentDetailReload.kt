/*
 * An empty class with no properties, constructor parameters or methods.
 */
package com.vellaZa.Bean.DocumentModule

class DocumentDetailReload {
}
