package app.core

/** The ad network the app uses; MyApp picks it once at start. */
enum class AdNetwork { Admob, Yandex }
