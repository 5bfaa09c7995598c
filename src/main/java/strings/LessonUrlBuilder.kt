package strings

object LessonUrlBuilder {
    fun build(n: Int, prefix: String, suffix: String): String = prefix + n + suffix
}
