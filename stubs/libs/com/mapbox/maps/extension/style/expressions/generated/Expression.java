/* Stand-in for the Mapbox Maps SDK (a renderer, not served): a style expression: its operator */
package com.mapbox.maps.extension.style.expressions.generated;

public class Expression {

    private final String operator;

    public Expression(String operator) {
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }

    public static class ExpressionBuilder {
        private final String operator;

        public ExpressionBuilder(String operator) {
            this.operator = operator;
        }

        public Expression build() {
            return new Expression(operator);
        }
    }
}
