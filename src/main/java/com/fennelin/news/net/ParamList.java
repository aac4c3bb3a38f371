/*
 * Ordered list of RequestParam pairs; UrlBuilder encodes them in list order.
 */
package com.fennelin.news.net;

import java.util.ArrayList;

public class ParamList extends ArrayList<RequestParam> {
}
