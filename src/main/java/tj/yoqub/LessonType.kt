/*
 * Lesson languages, each carrying a short code string in type.
 */
package tj.yoqub

enum class LessonType(val type: String) {
    Uzbek("uzb"),
    Russian("rus")
}
