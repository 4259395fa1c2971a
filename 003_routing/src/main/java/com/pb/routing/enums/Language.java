package com.pb.routing.enums;

/**
 * The language of route directions.
 */
public enum Language {
	EN
}
