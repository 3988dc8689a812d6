package com.jaltavo.utils

/**
 * Held as a field by SettingActivity and not otherwise used.
 */
class PrefsManager
