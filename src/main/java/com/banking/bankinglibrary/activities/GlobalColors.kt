package com.banking.bankinglibrary.activities

import serialization.JsonKey

/**
 * Every color defaults to null, so a key missing from the JSON leaves its field null.
 */
data class GlobalColors(
    @JsonKey("primary") private val primary: String? = null,
    @JsonKey("secondary") private val secondary: String? = null,
    @JsonKey("baseNormal") private val baseNormal: String? = null,
    @JsonKey("baseLight") private val baseLight: String? = null,
    @JsonKey("baseDark") private val baseDark: String? = null, @JsonKey("baseShade") private val baseShade: String? = null, @JsonKey("background") private val background: String? = null, @JsonKey("systemNegative") private val systemNegative: String? = null)
