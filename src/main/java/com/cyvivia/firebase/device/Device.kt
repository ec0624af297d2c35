/*
 * Models a device record in Firebase. Because every field has a default, Kotlin generates a
 * no-argument constructor, which Firebase's mapper uses. The defaults for manufacturer, model and
 * OS release come from the device running the app.
 */
package com.cyvivia.firebase.device

import android.os.Build
import com.google.firebase.database.IgnoreExtraProperties

/**
 * Class definition for our Device object in Firebase
 */
@IgnoreExtraProperties
class Device(
		var id: String = "",
		var lastUsed: Long = 0,
		var manufacturer: String = Build.MANUFACTURER,
		var model: String = Build.MODEL,
		var version: String = Build.VERSION.RELEASE
) {
	override fun toString(): String {
		return "Device(id='$id', lastUsed=$lastUsed, manufacturer='$manufacturer', model='$model', version='$version')"
	}

	/**
	 * Only id decides equality, so two records with one id but different lastUsed values count as
	 * equal and a set keeps just one; hashCode matches this.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is Device) {
			return false
		}
		return id == other.id
	}

	override fun hashCode(): Int {
		return id.hashCode()
	}
}
