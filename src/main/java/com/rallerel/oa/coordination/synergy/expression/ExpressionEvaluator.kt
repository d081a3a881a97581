/*
 * A recursive-descent parser. sum handles + and -, product handles * and /, and factor handles
 * signs, parentheses and numbers, so * and / bind tighter and each chain runs left to right. eval
 * strips spaces first and throws if any text is left unread.
 */
package com.rallerel.oa.coordination.synergy.expression

/**
 * Evaluates a calculated field's formula once its %s are filled: numbers, + - * /, parentheses
 * and unary signs, e.g. "(2+3)*1.5" gives 7.5. Throws on anything else.
 */
object ExpressionEvaluator {

    @JvmStatic
    fun eval(expression: String?): Double {
        // A null or empty expression throws "Unexpected end".
        val parser = Parser(expression?.replace(" ", "") ?: "")
        val value = parser.sum()
        // For example, "2)3" parses 2, stops at ")" and throws here.
        if (parser.pos < parser.text.length) throw IllegalArgumentException("Unexpected: " + parser.text.substring(parser.pos))
        return value
    }

    private class Parser(val text: String) {
        var pos = 0

        fun sum(): Double {
            var value = product()
            while (pos < text.length && (text[pos] == '+' || text[pos] == '-')) {
                value = if (text[pos++] == '+') value + product() else value - product()
            }
            return value
        }

        fun product(): Double {
            var value = factor()
            while (pos < text.length && (text[pos] == '*' || text[pos] == '/')) {
                // The division is in Double, so dividing by 0 gives infinity or NaN rather than an
                // exception.
                value = if (text[pos++] == '*') value * factor() else value / factor()
            }
            return value
        }

        fun factor(): Double {
            if (pos >= text.length) throw IllegalArgumentException("Unexpected end")
            val c = text[pos]
            // Signs may repeat, so "--2" gives 2 and "-+2" gives -2.
            if (c == '+' || c == '-') {
                pos++
                return if (c == '-') -factor() else factor()
            }
            if (c == '(') {
                pos++
                val value = sum()
                if (pos >= text.length || text[pos] != ')') throw IllegalArgumentException("Missing )")
                pos++
                return value
            }
            val start = pos
            while (pos < text.length && (text[pos].isDigit() || text[pos] == '.')) pos++
            if (start == pos) throw IllegalArgumentException("Unexpected: " + text.substring(pos))
            return text.substring(start, pos).toDouble()
        }
    }
}
