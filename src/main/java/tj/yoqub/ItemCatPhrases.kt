/*
 * One phrase category with Uzbek and Russian names and an image id.
 */
package tj.yoqub

data class ItemCatPhrases(
    val id: Int,
    val catUz:String,
    val catRu: String,
    val imgId: Int,
)
