/*
 * Helpers for Mapbox style layers that build expressions from an operator, parse layer visibility
 * from text, append a number and a character to a string builder and set a named property on a
 * symbol layer. One method per layer class reads the layer's ID, the exception's message and the
 * style's current value for a property. Nothing is shared between calls, and each method works
 * only on its arguments. The file-level suppression lets this code reference members that Kotlin
 * would otherwise reject as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.style

import com.mapbox.maps.StyleManagerInterface
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.LocationIndicatorLayer
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.PropertyValue
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import java.util.Locale
import java.util.Objects

object StyleLayerUtils {

    fun newExpressionBuilder(
        expressions: Array<Expression>,
        parameterName: String,
        operator: String
    ): Expression.ExpressionBuilder {
        // Returns a builder that holds only the operator, so arguments must be added to it before
        // build() is called.
        return Expression.ExpressionBuilder(operator)
    }

    fun buildExpression(
        block: Expression.ExpressionBuilder.() -> Unit,
        parameterName: String,
        operator: String
    ): Expression {
        val builder = Expression.ExpressionBuilder(operator)
        // The block runs with the builder as its receiver, so the arguments it adds come after the
        // operator in the built expression.
        builder.block()
        return builder.build()
    }

    fun parseVisibility(
        checkedLocale: Locale,
        localeName: String,
        value: String,
        locale: Locale,
        resultName: String,
        oldChar: Char,
        newChar: Char
    ): Visibility {
        // The given locale drives the case change, and the character swap comes after it. The
        // result must then match a Visibility constant exactly, or valueOf throws
        // IllegalArgumentException. With Locale.ROOT, "visible" becomes "VISIBLE", but under a
        // Turkish locale it becomes "VİSİBLE" and matches nothing.
        return Visibility.valueOf(value.uppercase(locale).replace(oldChar, newChar))
    }

    fun appendNumberAndChar(builder: StringBuilder, number: Double, suffix: Char): String {
        // Appends to the caller's builder, which keeps the text, and returns its whole contents:
        // an empty builder with 2.0 and 'x' gives "2.0x".
        return builder.append(number).append(suffix).toString()
    }

    fun setSymbolLayerProperty(
        expression: Expression,
        parameterName: String,
        propertyName: String,
        value: Expression,
        layer: SymbolLayer
    ) {
        // The name and expression are wrapped in a PropertyValue, which the layer applies under
        // that name.
        layer.setProperty(PropertyValue(propertyName, value))
    }

    // The following methods only evaluate the parts of an error message whose logging was removed.

    fun logCircleLayerError(
        layer: CircleLayer,
        exception: RuntimeException,
        styleManager: StyleManagerInterface,
        propertyName: String
    ) {
        layer.layerId
        exception.message
        // Objects.toString turns a null result into "null" rather than throwing.
        Objects.toString(styleManager.getStyleLayerProperty(layer.layerId, propertyName))
    }

    fun logFillExtrusionLayerError(
        layer: FillExtrusionLayer,
        exception: RuntimeException,
        styleManager: StyleManagerInterface,
        propertyName: String
    ) {
        layer.layerId
        exception.message
        Objects.toString(styleManager.getStyleLayerProperty(layer.layerId, propertyName))
    }

    fun logFillLayerError(
        layer: FillLayer,
        exception: RuntimeException,
        styleManager: StyleManagerInterface,
        propertyName: String
    ) {
        layer.layerId
        exception.message
        Objects.toString(styleManager.getStyleLayerProperty(layer.layerId, propertyName))
    }

    fun logLineLayerError(
        layer: LineLayer,
        exception: RuntimeException,
        styleManager: StyleManagerInterface,
        propertyName: String
    ) {
        layer.layerId
        exception.message
        Objects.toString(styleManager.getStyleLayerProperty(layer.layerId, propertyName))
    }

    fun logLocationIndicatorLayerError(
        layer: LocationIndicatorLayer,
        exception: RuntimeException,
        styleManager: StyleManagerInterface,
        propertyName: String
    ) {
        layer.layerId
        exception.message
        Objects.toString(styleManager.getStyleLayerProperty(layer.layerId, propertyName))
    }

    fun logRasterLayerError(
        layer: RasterLayer,
        exception: RuntimeException,
        styleManager: StyleManagerInterface,
        propertyName: String
    ) {
        layer.layerId
        exception.message
        Objects.toString(styleManager.getStyleLayerProperty(layer.layerId, propertyName))
    }

    fun logSymbolLayerError(
        layer: SymbolLayer,
        exception: RuntimeException,
        styleManager: StyleManagerInterface,
        propertyName: String
    ) {
        layer.layerId
        exception.message
        // The value is read from the style under this layer's ID, not from the layer object
        // itself.
        Objects.toString(styleManager.getStyleLayerProperty(layer.layerId, propertyName))
    }
}
