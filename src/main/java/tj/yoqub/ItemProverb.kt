/*
 * A proverb with an id and text; toggling isFav changes equality.
 */
package tj.yoqub

data class ItemProverb(
    val id: Int,
    val text:String,
    var isFav: Boolean
)
