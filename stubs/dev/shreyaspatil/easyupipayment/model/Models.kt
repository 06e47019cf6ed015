// Part of the EasyUpiPayment stand-in (see EasyUpiPayment.kt).
package dev.shreyaspatil.easyupipayment.model

enum class PaymentApp { ALL }

enum class TransactionStatus { SUCCESS, FAILURE }

class TransactionDetails(val transactionId: String?, val responseCode: String?, val transactionStatus: TransactionStatus)
