/**
 * Adds nothing, so it serves exactly what LocaleResources_en serves.
 */
class LocaleResources extends LocaleResources_en {}
