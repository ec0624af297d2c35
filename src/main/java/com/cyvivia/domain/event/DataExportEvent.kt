package com.cyvivia.domain.event

/**
 * Indicates progress in the data export.
 * @param message the progress message.
 * @param running Flag to indicate an export is currently running.
 * @param error Flag to indicate an error occurred during the export.
 */
data class DataExportEvent(val message: String?, val running: Boolean, val error: Boolean)
