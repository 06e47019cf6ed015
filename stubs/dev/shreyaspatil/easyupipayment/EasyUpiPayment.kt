// Stand-in for the EasyUpiPayment library, which is not served here and is a payment service. No UPI
// app is opened: every payment is answered unpaid through the listener, unless a test sets pays.
package dev.shreyaspatil.easyupipayment

import android.app.Activity
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.PaymentApp
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus

class EasyUpiPayment(activity: Activity, initializer: Builder.() -> Unit) {
    private val payment = Builder().apply(initializer)
    private var listener: PaymentStatusListener? = null

    class Builder {
        var payeeVpa: String? = null
        var paymentApp = PaymentApp.ALL
        var payeeName: String? = null
        var payeeMerchantCode: String? = null
        var transactionId: String? = null
        var transactionRefId: String? = null
        var description: String? = null
        var amount: String? = null
    }

    fun setPaymentStatusListener(listener: PaymentStatusListener) {
        this.listener = listener
    }

    fun startPayment() {
        val status = if (pays) TransactionStatus.SUCCESS else TransactionStatus.FAILURE
        listener?.onTransactionCompleted(
            TransactionDetails(payment.transactionId, if (pays) "00" else "U30", status)
        )
    }

    companion object {
        /** Only a test sets this; the app is always answered unpaid. */
        var pays = false
    }
}
