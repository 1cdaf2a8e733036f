/*
 * Holds a list of errands, each a name plus separate date and time fields.
 */
package com.pelvalix.errand.model

class ErrandsModel {
    var errandList: List<Errand> = listOf<Errand>()


    class Errand {
        var name: String = ""
        var year: Int = 0
        var month: Int = 0
        var dayOfMonth: Int = 0
        var hourOfDay: Int = 0
        var minute: Int = 0
    }
}
