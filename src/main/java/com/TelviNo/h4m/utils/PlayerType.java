package com.TelviNo.h4m.utils;

/**
 * The kind of slot a candidate list is built for; it decides which skills TeamupAdapter shows.
 */
public enum PlayerType {
	KEEPER,
	CENTRAL_DEFENCE,
	SIDE_DEFENCE,
	PLAYMAKER,
	WINGER,
	STRIKER,
	CAPTAIN,
	SET_PIECES
}
