/*
 * The three theme choices that settings state and views pass around.
 */
package app.settings2

enum class ThemeOption {
    SYSTEM, LIGHT, DARK
}
