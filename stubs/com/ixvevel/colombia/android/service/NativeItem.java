// Stand-in for the Colombia ad SDK's own ad item: the answer it came in.
package com.ixvevel.colombia.android.service;

interface NativeItem extends Item {
    ItemResponse getItemResponse();
}
