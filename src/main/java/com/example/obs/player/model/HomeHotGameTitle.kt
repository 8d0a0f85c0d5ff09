/*
 * Maps a home-screen game section's title type to the icon and heading text shown for it, and
 * binds that icon to an ImageView through data binding. HomeHotGameTitle wraps a GameTitleType,
 * and getIcon and getTitle branch on whether it is a HomeGameTitleType with a numeric code or a
 * FlexGameTitleType carrying a menu model. The HomeHotGameIcon that getIcon returns is consumed by
 * the homeGameIcon binding adapter.
 */
package com.example.obs.player.model

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.example.obs.player.R
import com.example.obs.player.utils.languageString

data class HomeHotGameTitle(val type: GameTitleType) {

    fun getIcon(): HomeHotGameIcon {
        // Numeric codes map to icons and titles independently: code 1 shows the Live icon with the
        // living-now title, while code 2 gets no icon but the global-living title.
        return when (type) {
            is HomeGameTitleType -> when (type.type) {
                0 -> HomeHotGameIcon.Game
                1 -> HomeHotGameIcon.Live
                else -> HomeHotGameIcon.None
            }
            is FlexGameTitleType -> HomeHotGameIcon.BoardGame(type.gameMenuModel.imgUrl)
            else -> HomeHotGameIcon.None
        }
    }

    fun getTitle(): String {
        return when (type) {
            is HomeGameTitleType -> when (type.type) {
                0 -> languageString("home.game.featured")
                2 -> languageString("common.global.living")
                else -> languageString("common.living.now")
            }
            is FlexGameTitleType -> type.gameMenuModel.name
            else -> languageString("common.living.now")
        }
    }

    fun getMore(): String {
        return when (type) {
            is HomeGameTitleType -> when (type.type) {
                0 -> languageString("common.more")
                else -> languageString("common.more")
            }
            is FlexGameTitleType -> languageString("common.more")
            else -> languageString("common.more")
        }
    }

    /**
     * icon is typed Any so it can hold either a drawable resource id or an image URL string, and
     * either one is passed to Glide as it is.
     */
    sealed class HomeHotGameIcon(val hasIcon: Boolean, val icon: Any) {
        object Game : HomeHotGameIcon(true, R.drawable.icon_home_popular_game)
        object Live : HomeHotGameIcon(true, R.drawable.icon_home_popular_live)
        class BoardGame(icon: String) : HomeHotGameIcon(true, icon)
        object None : HomeHotGameIcon(false, "")
    }

    companion object {
        @JvmStatic
        @BindingAdapter("homeGameIcon")
        fun bindHomeGameIcon(view: ImageView, icon: HomeHotGameIcon) {
            // A None icon hides the view with GONE so it takes no layout space, but the Glide load
            // below still runs for it.
            view.visibility = if (icon.hasIcon) View.VISIBLE else View.GONE
            Glide.with(view)
                .load(icon.icon)
                .into(view)
        }
    }

}
