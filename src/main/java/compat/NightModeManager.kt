package compat

import androidx.appcompat.app.AppCompatDelegate

object NightModeManager {
    fun setNightMode(mode: Int) = AppCompatDelegate.setDefaultNightMode(mode)
}
