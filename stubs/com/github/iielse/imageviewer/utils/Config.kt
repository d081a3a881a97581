// Stands for iielse/imageviewer 2.x settings: the vertical offset of the enter/exit transition.
package com.github.iielse.imageviewer.utils

object Config {
    var TRANSITION_OFFSET_Y = 0
}
