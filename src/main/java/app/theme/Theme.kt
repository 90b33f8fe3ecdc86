package app.theme

/**
 * Every field defaults to -1, so Theme() builds without arguments.
 */
data class Theme(@JvmField val id: Int = -1, @JvmField val colors: Colors = Colors()) {

  // The views read the colors and the design id under these names too.
  @JvmField val palette = colors
  @JvmField val theme = colors
  @JvmField val themeColors = colors
  val themeType: Int get() = id

  data class Colors(
      @JvmField val color01: Int = -1,
      @JvmField val color02: Int = -1,
      @JvmField val color03: Int = -1
  )
  {
    @JvmField val primary = color01
    @JvmField val accent = color02
    val primaryColor: Int get() = primary
  }
}
