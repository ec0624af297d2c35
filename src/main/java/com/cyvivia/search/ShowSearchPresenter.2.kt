package com.cyvivia.search

const val RECENT_SEARCH_LIMIT = 10
