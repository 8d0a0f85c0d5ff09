package com.example.obs.player.model

interface GameTitleType

/** A home section, told apart by its title code. */
data class HomeGameTitleType(val type: Int) : GameTitleType

/** A section built from a game menu that the server sends. */
data class FlexGameTitleType(val gameMenuModel: GameMenuModel) : GameTitleType

data class GameMenuModel(val name: String, val imgUrl: String)
