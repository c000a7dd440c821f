// Stands in for the Unicom billing SDK's splash screen (not rebuilt): as the Migu stand-in, it
// shows nothing, starts the game's activity (game_activity) and finishes.
package com.unicom.dcLoader;

import cn.cmgame.billing.api.GameOpenActivity;

public class welcomeview extends GameOpenActivity {
}
