/*
 * A Russian–Uzbek phrase pair; toggling isFav changes equals and hashCode.
 */
package tj.yoqub

data class ItemPhrases(
    val id: Int,
    val ru:String,
    val uz: String,
    var isFav: Boolean
)
