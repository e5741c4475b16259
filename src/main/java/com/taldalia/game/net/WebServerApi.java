package com.taldalia.game.net;

import com.taldalia.game.api.ApiUrls;

/**
 * The older name of the URL table: the old request layer reads ApiUrls through it.
 */
public class WebServerApi extends ApiUrls {
}
