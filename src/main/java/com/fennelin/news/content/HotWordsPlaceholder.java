/*
 * Empty package-private class with no fields or methods.
 */
package com.fennelin.news.content;

class HotWordsPlaceholder {

}
