package app.theme

/**
 * Every field defaults to -1, so Theme() builds without arguments.
 */
data class Theme(val designId: Int = -1, val colors: Colors = Colors()) {

  data class Colors(
      val color01: Int = -1,
      val color02: Int = -1,
      val color03: Int = -1
  )
}
