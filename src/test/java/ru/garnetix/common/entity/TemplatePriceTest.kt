/*
 * Checks TemplatePrice's discounted price, returned as a whole-number string. A fixed price goes
 * through the priceWithDiscount property, and an amount typed by the buyer goes through
 * getPriceWithDiscount.
 */
package ru.garnetix.common.entity

import org.junit.Assert.assertEquals
import org.junit.Test

/** What a certificate costs after its price's discount (L2's payment summary). */
class TemplatePriceTest {

    @Test
    fun fixedPriceIsPaidLessItsDiscount() {
        // 5000 less 10% is 4500. With no discountPercent, the price stays 2000.
        assertEquals("4500", TemplatePrice(id = "4022", priceFrom = 5000.0, priceTo = 5000.0, discountPercent = 10.0).priceWithDiscount)
        assertEquals("2000", TemplatePrice(id = "4021", priceFrom = 2000.0, priceTo = 2000.0).priceWithDiscount)
    }

    @Test
    fun typedAmountIsPaidLessItsDiscount() {
        val price = TemplatePrice(priceFrom = 1000.0, priceTo = 20000.0, discountPercent = 15.0)
        // 3000 less 15% is 3000 − 450 = 2550.
        assertEquals("2550", price.getPriceWithDiscount("3000"))
        assertEquals("3000", TemplatePrice(priceFrom = 1000.0, priceTo = 20000.0).getPriceWithDiscount("3000"))
    }
}
