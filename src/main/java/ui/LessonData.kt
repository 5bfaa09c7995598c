package ui

import tj.yoqub.uzrulessons.Lesson

/** The lessons the tests screen currently shows; a test result updates them in place. */
object LessonData {
    var lessons: MutableList<Lesson> = mutableListOf()
}
