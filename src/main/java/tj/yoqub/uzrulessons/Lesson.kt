package tj.yoqub.uzrulessons

/** One lesson of the course; percent is the best test score, 0 until the test is taken. */
data class Lesson(val catUz: String, val catRu: String, val imgName: String, var percent: Float)
