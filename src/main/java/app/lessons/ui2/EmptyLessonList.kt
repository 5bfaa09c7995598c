package app.lessons.ui2

import tj.yoqub.uzrulessons.Lesson

/** The built-in lessons of a fresh install, no test taken yet; they match the course and test assets. */
val EmptyLessonList = listOf(
    Lesson("Salomlashish", "Приветствие", "lesson_1.png", 0f),
    Lesson("Oila", "Семья", "lesson_2.png", 0f),
    Lesson("Raqamlar", "Числа", "lesson_3.png", 0f),
    Lesson("Ranglar", "Цвета", "lesson_4.png", 0f),
    Lesson("Taomlar", "Еда", "lesson_5.png", 0f),
)
