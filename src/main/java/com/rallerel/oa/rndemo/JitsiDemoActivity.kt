/*
 * Declares an empty AppCompatActivity with no overridden behaviour.
 */
package com.rallerel.oa.rndemo

import androidx.appcompat.app.AppCompatActivity

class JitsiDemoActivity : AppCompatActivity()
