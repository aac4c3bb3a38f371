/*
 * Package-private empty class with no members and no behavior.
 */
package com.fennelin.news.adapter;

class SpareHolder {
}
