package com.obvelia.medical.obvelia.new_stats.graphstats

/**
 * Pads each channel to two hex digits, e.g. (255, 0, 16) gives "#ff0010".
 */
fun colorDecToHex(red: Int, green: Int, blue: Int): String {
    var redStr = Integer.toHexString(red)
    var greenStr = Integer.toHexString(green)
    var blueStr = Integer.toHexString(blue)
    if (redStr.length == 1) redStr = "0$redStr"
    if (greenStr.length == 1) greenStr = "0$greenStr"
    if (blueStr.length == 1) blueStr = "0$blueStr"
    return "#$redStr$greenStr$blueStr"
}
