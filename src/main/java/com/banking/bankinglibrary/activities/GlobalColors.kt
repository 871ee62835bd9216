/*
 * Holds a colour palette read from JSON, with each field mapped to its key by SerializedName and
 * left null when the key is absent. The fields are private, so outside code sees them only through
 * the generated toString and equality.
 */
package com.banking.bankinglibrary.activities

import com.google.gson.annotations.SerializedName

data class GlobalColors(
    @SerializedName("primary") private val primary: String? = null,
    @SerializedName("secondary") private val secondary: String? = null,
    @SerializedName("baseNormal") private val baseNormal: String? = null,
    @SerializedName("baseLight") private val baseLight: String? = null,
    @SerializedName("baseDark") private val baseDark: String? = null, @SerializedName("baseShade") private val baseShade: String? = null, @SerializedName("background") private val background: String? = null, @SerializedName("systemNegative") private val systemNegative: String? = null)
