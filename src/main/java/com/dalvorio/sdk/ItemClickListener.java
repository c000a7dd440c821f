/*
 * Forwards a tap on a row's submit button to the adapter, passing the config id stored in the
 * button's tag.
 */
package com.dalvorio.sdk;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    ItemClickListener(ItemListAdapter itemListAdapter) {
        adapter = itemListAdapter;
    }

    @Override
    public void onClick(View v) {
        String config_id = (String) v.getTag();
        adapter.uploadConfig(config_id);
    }

    final ItemListAdapter adapter;
}
