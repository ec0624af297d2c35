package com.cyvivia.navigation

/**
 * Supported navigation modes in the app
 */
enum class NavigationMode { 
    BOTTOM_BAR, 
    NAVIGATION_MENU, 
    /**
     * Bottom bar and navigation menu are offered together.
     */
    BOTH 
}
