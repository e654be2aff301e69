/*
 * Displays a legal and licensing screen whose links either open policy web pages or start
 * LicenseTextActivity with raw resource ids passed as extras. onCreateView inflates a data-bound
 * layout and hands the fragment to the binding, so the layout can route clicks to onClick and read
 * the settings-backed properties and the link text defined at the bottom. It also pads the
 * scrolling content so it clears the system bars. onCreateView must run before any click arrives,
 * since onClick compares against views held by the lateinit binding.
 */
package app.licenses.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.config.PolicyLinks
import app.resources.DimenIds
import app.resources.RawIds
import app.ui.binding.LicenseBinding
import app.util.addWindowInsetsToPadding
import com.lorvonix.tools.information.legal.LicenseTextActivity
import res.LayoutIds
import strings.StringIds

class LicenseFragment : Fragment(), View.OnClickListener {

    companion object {
    }

    /**
     * Assigned in onCreateView; reading it earlier, including from onClick, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: LicenseBinding

    /**
     * Keeps the dimension-resource bottom padding as a base for the inset padding and leaves the
     * other three sides unset. The callback passes the system-bar insets on to
     * applyHorizontalInsets.
     */
    private fun applyWindowInsets(view: View) {
        val basePadding = view.context.resources.getDimensionPixelOffset(DimenIds.contentBottomPadding)

        view.addWindowInsetsToPadding(
            null,
            null,
            null,
            basePadding,
        ) { systemBars ->
            // Handle horizontal insets, typically left and right.
            applyHorizontalInsets(this, systemBars)
        }
    }

    /**
     * Applies the larger of the left and right insets to both side margins so the content stays
     * centred; for example, left 0 and right 48 gives margins of 48 on each side.
     */
    private fun applyHorizontalInsets(view: View, insets: Insets) {
        val horizontalInset = maxOf(insets.left, insets.right)
        // The cast throws ClassCastException if the parent's layout params do not support margins,
        // so the view must sit in a parent that supplies MarginLayoutParams.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = horizontalInset
        layoutParams.rightMargin = horizontalInset
        // Assigning the params back to the view triggers a new layout pass; changing the fields
        // alone would not.
        view.layoutParams = layoutParams
    }

    /**
     * A new PolicyLinks is built on each call to get the URL. The catch also covers
     * requireActivity throwing IllegalStateException when the fragment is detached, as well as the
     * case where no app can handle the view intent.
     */
    private fun openPrivacyPolicy() {
        try {
            // Open the URL in the default browser
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(PolicyLinks(context).privacyPolicyUrl()))
            requireActivity().startActivity(intent)
        } catch (e: Exception) {
            // Failures to open the link are ignored
        }
    }

    /**
     * Follows the same pattern as openPrivacyPolicy, using the terms-of-service URL instead.
     */
    private fun openTermsOfService() {
        try {
            // Open the URL in the default browser
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(PolicyLinks(context).termsOfServiceUrl()))
            requireActivity().startActivity(intent)
        } catch (e: Exception) {
            // Failures to open the link are ignored
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false for attachToRoot leaves it to the fragment manager to add the root view to
        // the container.
        mBinding = DataBindingUtil.inflate(inflater, LayoutIds.fragmentLicense, container, false)
        // Gives the layout a reference to this fragment, which its bindings need to reach onClick
        // and the properties below.
        mBinding.setFragment(this)

        val contentLayout = mBinding.scrollViewContent
        applyWindowInsets(contentLayout)

        return mBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
    }

    /**
     * Matches the clicked view by equality against each bound view. A view that matches none of
     * them does nothing. Every activity branch sends one of four sets of raw-resource extras: text
     * plus appendix, text only, notice plus text plus appendix, or notice only.
     */
    override fun onClick(v: View) {
        when (v) {
            mBinding.termsOfServiceLink -> {
                openTermsOfService()
            }
            mBinding.privacyPolicyLink -> {
                openPrivacyPolicy()
            }
            // Sends the main license text with its appendix. The same two extras are sent by
            // secondLicenseLink through fifthLicenseLink.
            mBinding.licenseLink -> {
                val intent =
                    Intent(
                        context,
                        LicenseTextActivity::class.java,
                    ).apply {
                        putExtra("licenseTextRawResourceId", RawIds.licenseText)
                        putExtra("licenseAppendixRawResourceId", RawIds.licenseAppendix)
                    }
                startActivity(intent)
            }
            // Sends only the standalone license text, with no appendix and no notice.
            mBinding.standaloneLicenseLink -> {
                val intent =
                    Intent(
                        context,
                        LicenseTextActivity::class.java,
                    ).apply {
                        putExtra("licenseTextRawResourceId", RawIds.standaloneLicenseText)
                    }
                startActivity(intent)
            }
            // Sends a notice followed by the shared license text and appendix. firstNoticeAltLink
            // sends exactly the same extras, so both views open the same content.
            mBinding.firstNoticeLink -> {
                val intent =
                    Intent(
                        context,
                        LicenseTextActivity::class.java,
                    ).apply {
                        putExtra("licenseNoticeRawResourceId", RawIds.firstNotice)
                        putExtra("licenseTextRawResourceId", RawIds.licenseText)
                        putExtra("licenseAppendixRawResourceId", RawIds.licenseAppendix)
                    }
                startActivity(intent)
            }
            mBinding.firstNoticeAltLink -> {
                val intent =
                    Intent(
                        context,
                        LicenseTextActivity::class.java,
                    ).apply {
                        putExtra("licenseNoticeRawResourceId", RawIds.firstNotice)
                        putExtra("licenseTextRawResourceId", RawIds.licenseText)
                        putExtra("licenseAppendixRawResourceId", RawIds.licenseAppendix)
                    }
                startActivity(intent)
            }
            // Like the first notice, sends a different notice resource together with the shared
            // license text and appendix; the third to sixth notice branches below do the same.
            mBinding.secondNoticeLink -> {
                val intent =
                    Intent(
                        context,
                        LicenseTextActivity::class.java,
                    ).apply {
                        putExtra("licenseNoticeRawResourceId", RawIds.secondNotice)
                        putExtra("licenseTextRawResourceId", RawIds.licenseText)
                        putExtra("licenseAppendixRawResourceId", RawIds.licenseAppendix)
                    }
                startActivity(intent)
            }
            mBinding.thirdNoticeLink -> {
                val intent =
                    Intent(
                        context,
                        LicenseTextActivity::class.java,
                    ).apply {
                        putExtra("licenseNoticeRawResourceId", RawIds.thirdNotice)
                        putExtra("licenseTextRawResourceId", RawIds.licenseText)
                        putExtra("licenseAppendixRawResourceId", RawIds.licenseAppendix)
                    }
                startActivity(intent)
            }
            mBinding.fourthNoticeLink -> {
                val intent =
                    Intent(
                        context,
                        LicenseTextActivity::class.java,
                    ).apply {
                        putExtra("licenseNoticeRawResourceId", RawIds.fourthNotice)
                        putExtra("licenseTextRawResourceId", RawIds.licenseText)
                        putExtra("licenseAppendixRawResourceId", RawIds.licenseAppendix)
                    }
                startActivity(intent)
            }
            mBinding.fifthNoticeLink -> {
                val intent =
                    Intent(
                        context,
                        LicenseTextActivity::class.java,
                    ).apply {
                        putExtra("licenseNoticeRawResourceId", RawIds.fifthNotice)
                        putExtra("licenseTextRawResourceId", RawIds.licenseText)
                        putExtra("licenseAppendixRawResourceId", RawIds.licenseAppendix)
                    }
                startActivity(intent)
            }
            mBinding.sixthNoticeLink -> {
                val intent =
                    Intent(
                        context,
                        LicenseTextActivity::class.java,
                    ).apply {
                        putExtra("licenseNoticeRawResourceId", RawIds.sixthNotice)
                        putExtra("licenseTextRawResourceId", RawIds.licenseText)
                        putExtra("licenseAppendixRawResourceId", RawIds.licenseAppendix)
                    }
                startActivity(intent)
            }
            // Sends a notice with no license text or appendix; secondStandaloneNoticeLink does the
            // same with its own notice resource.
            mBinding.standaloneNoticeLink -> {
                val intent =
                    Intent(
                        context,
                        LicenseTextActivity::class.java,
                    ).apply {
                        putExtra("licenseNoticeRawResourceId", RawIds.standaloneNotice)
                    }
                startActivity(intent)
            }
            mBinding.secondStandaloneNoticeLink -> {
                val intent =
                    Intent(
                        context,
                        LicenseTextActivity::class.java,
                    ).apply {
                        putExtra("licenseNoticeRawResourceId", RawIds.secondStandaloneNotice)
                    }
                startActivity(intent)
            }
            // This branch and the three after it send the same extras as licenseLink.
            mBinding.secondLicenseLink -> {
                val intent =
                    Intent(
                        context,
                        LicenseTextActivity::class.java,
                    ).apply {
                        putExtra("licenseTextRawResourceId", RawIds.licenseText)
                        putExtra("licenseAppendixRawResourceId", RawIds.licenseAppendix)
                    }
                startActivity(intent)
            }
            mBinding.thirdLicenseLink -> {
                val intent =
                    Intent(
                        context,
                        LicenseTextActivity::class.java,
                    ).apply {
                        putExtra("licenseTextRawResourceId", RawIds.licenseText)
                        putExtra("licenseAppendixRawResourceId", RawIds.licenseAppendix)
                    }
                startActivity(intent)
            }
            mBinding.fourthLicenseLink -> {
                val intent =
                    Intent(
                        context,
                        LicenseTextActivity::class.java,
                    ).apply {
                        putExtra("licenseTextRawResourceId", RawIds.licenseText)
                        putExtra("licenseAppendixRawResourceId", RawIds.licenseAppendix)
                    }
                startActivity(intent)
            }
            mBinding.fifthLicenseLink -> {
                val intent =
                    Intent(
                        context,
                        LicenseTextActivity::class.java,
                    ).apply {
                        putExtra("licenseTextRawResourceId", RawIds.licenseText)
                        putExtra("licenseAppendixRawResourceId", RawIds.licenseAppendix)
                    }
                startActivity(intent)
            }
        }
    }

    /**
     * Each read builds a new PolicyLinks from the host activity and reads settings() again, so no
     * value is cached between reads. The three properties below work the same way.
     */
    val isLicenseAccepted: Boolean get() = PolicyLinks(activity).settings().licenseAccepted

    val isPremium: Boolean get() = PolicyLinks(activity).settings().premium

    val isTelemetryEnabled: Boolean get() = PolicyLinks(activity).settings().telemetryEnabled

    val isCrashReportingEnabled: Boolean get() = PolicyLinks(activity).settings().crashReportingEnabled

    /**
     * Wraps the localized link text in an anchor whose href is "/", producing a Spanned with a
     * URLSpan. The string is inserted into the markup without escaping, so any HTML it contains is
     * parsed as markup.
     */
    val linkedText: Spanned get() {
        return Html.fromHtml("<a href=\"/\">${getString(StringIds.linkText)}</a>")
    }
}
