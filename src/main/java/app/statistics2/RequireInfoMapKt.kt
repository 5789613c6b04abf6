/*
 * Builds a fresh RequireInfoMap by applying RequireInfoConfigurer's registrations through
 * RequireInfoMap.create.
 */
package app.statistics2

import stats.event.RequireInfoMap

fun getRequireInfoMap(): RequireInfoMap {
    return RequireInfoMap.create(RequireInfoConfigurer)
}
