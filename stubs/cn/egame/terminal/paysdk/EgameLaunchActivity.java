// Stands in for the Telecom billing SDK's splash screen (not rebuilt): as the Migu stand-in, it
// shows nothing, starts the game's activity (game_activity) and finishes.
package cn.egame.terminal.paysdk;

import cn.cmgame.billing.api.GameOpenActivity;

public class EgameLaunchActivity extends GameOpenActivity {
}
