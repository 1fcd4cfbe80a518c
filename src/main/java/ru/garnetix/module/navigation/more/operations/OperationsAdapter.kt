/*
 * Renders balance or bonus operations as rows in a RecyclerView. The fragment replaces the whole
 * list through setItems, and each row's holder reads its operation by position from that shared
 * list. It formats the sum with a sign and colour by operation type, and adds a cashback line
 * whose visibility and currency come from the adapter's constructor arguments.
 */
package ru.garnetix.module.navigation.more.operations

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Currency
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Operation
import ru.garnetix.common.utils.FormatUtils
import ru.garnetix.databinding.ItemBonusOperationsBinding

class OperationsAdapter(
    private val operationType: String?,
    private val currencyIso: String?
) : RecyclerView.Adapter<BaseViewHolder>() {
    private val mItems: MutableList<Operation> = ArrayList()
    fun setItems(operations: List<Operation>) {
        mItems.clear()
        mItems.addAll(operations)
        // The whole list is redrawn, because the old and new contents are not compared.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView: View =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_bonus_operations, viewGroup, false)
        return BonusViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    inner class BonusViewHolder(override val containerView: View) : BaseViewHolder(containerView) {
        private val binding = ItemBonusOperationsBinding.bind(containerView)

        override fun render(pos: Int) {
            val operation = mItems[pos]
            binding.tvDate.text = operation.insert
            // Type "debt" gets a green "+" prefix; any other or null type gets a purple "-"
            // prefix.
            if (operation.type?.equals("debt") == true) {
                binding.tvSum.setTextColor(Garnetix.getClr(R.color.green))
                binding.tvSum.text = String.format("+%s", FormatUtils.getDecimalFormat(operation.sum))
            } else {
                binding.tvSum.setTextColor(Garnetix.getClr(R.color.purple))
                binding.tvSum.text = String.format("-%s", FormatUtils.getDecimalFormat(operation.sum))
            }
            binding.tvDescription.text = operation.operationName
            val needShowCashback = operationType?.equals("bonus") == true
            binding.tvCashback.visibility = if (needShowCashback) View.VISIBLE else View.GONE
            // TextUtils.isEmpty is true for null as well; for example, with no code, operationSum
            // 500 and cashback 5, the text is "500 / 5%".
            if (TextUtils.isEmpty(currencyIso)) {
                binding.tvCashback.text = String.format("%s / %s%%", operation.operationSum, operation.cashback)
            } else {
                // Currency.getInstance throws IllegalArgumentException for a code that is not a
                // valid ISO 4217 currency.
                val currency: Currency = Currency.getInstance(currencyIso)
                binding.tvCashback.text = String.format("%s %s / %s%%", operation.operationSum, currency.symbol, operation.cashback)
            }
        }
    }
}
