/*
 * Gives typed access to the crypto registration form: question, subtext and warning texts, two
 * alert images, two radio groups with yes and no buttons, accept and decline buttons, and
 * subtitle, disclaimer, terms and learn-more texts. inflate builds the layout, attaches its root
 * to parent, then resolves 30 IDs in a fixed order. The first ID that matches no view ends the
 * search and is reported by its resource name. Only after every lookup succeeds is the root cast
 * to NestedScrollView and the 21 kept views handed to the constructor; the root itself is not
 * stored in any field.
 */
package app.crypto.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.banking.core.ui.widgets.Button;
import com.banking.nydig.R;

public final class CryptoRegistrationLayoutBinding {

    /**
     * Typed as the imported widgets Button class, not android.widget.Button, so the view with ID
     * accept_button must be of that class or the cast in inflate throws ClassCastException.
     */
    @NonNull public final Button acceptButton;

    @NonNull public final TextView ageQuestion;

    @NonNull public final TextView ageQuestionSubtext;

    @NonNull public final TextView ageWarningText;

    @NonNull public final ImageView alertImage;

    @NonNull public final ImageView alertImage2;

    @NonNull public final TextView backupWithholdingQuestion;

    @NonNull public final TextView backupWithholdingSubtext;

    @NonNull public final TextView backupWithholdingWarningText;

    @NonNull public final TextView cryptoRegistrationSubtitle;

    /**
     * Typed as ConstraintLayout, so the view with ID crypto_registration_title_background must be
     * one or inflate fails with ClassCastException rather than the missing-view exception.
     */
    @NonNull public final ConstraintLayout cryptoRegistrationTitleBackground;

    @NonNull public final Button declineButton;

    /**
     * Only the text of the learn-more area is exposed; its container and image are also looked up
     * in inflate, and a missing one fails the call the same way.
     */
    @NonNull public final TextView learnMoreText;

    /**
     * First of two radio groups; the yes and no buttons are looked up separately from the root, so
     * which group each button sits in is decided by the layout, not by this class.
     */
    @NonNull public final RadioGroup radioGroup;

    @NonNull public final RadioGroup radioGroup2;

    @NonNull public final RadioButton radioNo;

    @NonNull public final RadioButton radioNo2;

    @NonNull public final RadioButton radioYes;

    @NonNull public final RadioButton radioYes2;

    @NonNull public final TextView signupDisclaimer;

    @NonNull public final TextView termsText;

    /**
     * Assigns each argument to the field of the same name with no checks; most parameters share a
     * few types, so two swapped TextView or RadioButton arguments would compile, and inflate
     * relies on passing them in exactly this order.
     */
    public CryptoRegistrationLayoutBinding(@NonNull Button acceptButton,
            @NonNull TextView ageQuestion,
            @NonNull TextView ageQuestionSubtext,
            @NonNull TextView ageWarningText,
            @NonNull ImageView alertImage,
            @NonNull ImageView alertImage2,
            @NonNull TextView backupWithholdingQuestion,
            @NonNull TextView backupWithholdingSubtext,
            @NonNull TextView backupWithholdingWarningText,
            @NonNull TextView cryptoRegistrationSubtitle,
            @NonNull ConstraintLayout cryptoRegistrationTitleBackground,
            @NonNull Button declineButton,
            @NonNull TextView learnMoreText,
            @NonNull RadioGroup radioGroup,
            @NonNull RadioGroup radioGroup2,
            @NonNull RadioButton radioNo,
            @NonNull RadioButton radioNo2,
            @NonNull RadioButton radioYes,
            @NonNull RadioButton radioYes2,
            @NonNull TextView signupDisclaimer,
            @NonNull TextView termsText) {
        this.acceptButton = acceptButton;
        this.ageQuestion = ageQuestion;
        this.ageQuestionSubtext = ageQuestionSubtext;
        this.ageWarningText = ageWarningText;
        this.alertImage = alertImage;
        this.alertImage2 = alertImage2;
        this.backupWithholdingQuestion = backupWithholdingQuestion;
        this.backupWithholdingSubtext = backupWithholdingSubtext;
        this.backupWithholdingWarningText = backupWithholdingWarningText;
        this.cryptoRegistrationSubtitle = cryptoRegistrationSubtitle;
        this.cryptoRegistrationTitleBackground = cryptoRegistrationTitleBackground;
        this.declineButton = declineButton;
        this.learnMoreText = learnMoreText;
        this.radioGroup = radioGroup;
        this.radioGroup2 = radioGroup2;
        this.radioNo = radioNo;
        this.radioNo2 = radioNo2;
        this.radioYes = radioYes;
        this.radioYes2 = radioYes2;
        this.signupDisclaimer = signupDisclaimer;
        this.termsText = termsText;
    }

    /**
     * parent must be non-null: addView is called on it before any lookup.
     */
    @NonNull
    public static CryptoRegistrationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // attachToRoot false makes the call return the layout's root rather than parent, so the
        // lookups below search the form itself; the next line then attaches it.
        View rootView = inflater.inflate(R.layout.view_crypto_registration, parent, false);
        // parent receives the view before any lookup, so when a lookup fails and the exception is
        // thrown the new view is already attached to parent.
        parent.addView(rootView);
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out with id naming the view that was missing; only the return
        // at the end of the block leaves the method normally, so the code after the block runs
        // only on failure.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss, so if several views are
            // absent only the earliest in this sequence is reported.
            id = R.id.accept_button;
            Button acceptButton = (Button) rootView.findViewById(id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.age_question;
            TextView ageQuestion = (TextView) rootView.findViewById(id);
            if (ageQuestion == null) {
                break missingId;
            }

            id = R.id.age_question_subtext;
            TextView ageQuestionSubtext = (TextView) rootView.findViewById(id);
            if (ageQuestionSubtext == null) {
                break missingId;
            }

            id = R.id.age_warning_text;
            TextView ageWarningText = (TextView) rootView.findViewById(id);
            if (ageWarningText == null) {
                break missingId;
            }

            id = R.id.alertImage;
            ImageView alertImage = (ImageView) rootView.findViewById(id);
            if (alertImage == null) {
                break missingId;
            }

            id = R.id.alertImage2;
            ImageView alertImage2 = (ImageView) rootView.findViewById(id);
            if (alertImage2 == null) {
                break missingId;
            }

            id = R.id.backup_withholding_question;
            TextView backupWithholdingQuestion = (TextView) rootView.findViewById(id);
            if (backupWithholdingQuestion == null) {
                break missingId;
            }

            id = R.id.backup_withholding_subtext;
            TextView backupWithholdingSubtext = (TextView) rootView.findViewById(id);
            if (backupWithholdingSubtext == null) {
                break missingId;
            }

            id = R.id.backup_withholding_warning_text;
            TextView backupWithholdingWarningText = (TextView) rootView.findViewById(id);
            if (backupWithholdingWarningText == null) {
                break missingId;
            }

            // A missing guideline fails inflate just as a missing field view would, although the
            // binding does not expose it; the same holds for the other views below that have no
            // field.
            id = R.id.bottom_guideline;
            Guideline guideline = (Guideline) rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.crypto_registration_subtitle;
            TextView cryptoRegistrationSubtitle = (TextView) rootView.findViewById(id);
            if (cryptoRegistrationSubtitle == null) {
                break missingId;
            }

            id = R.id.crypto_registration_title_background;
            ConstraintLayout cryptoRegistrationTitleBackground = (ConstraintLayout) rootView.findViewById(id);
            if (cryptoRegistrationTitleBackground == null) {
                break missingId;
            }

            id = R.id.decline_button;
            Button declineButton = (Button) rootView.findViewById(id);
            if (declineButton == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = (Guideline) rootView.findViewById(id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.learn_more_container;
            ConstraintLayout learnMoreContainer = (ConstraintLayout) rootView.findViewById(id);
            if (learnMoreContainer == null) {
                break missingId;
            }

            id = R.id.learn_more_image;
            ImageView learnMoreImage = (ImageView) rootView.findViewById(id);
            if (learnMoreImage == null) {
                break missingId;
            }

            id = R.id.learn_more_text;
            TextView learnMoreText = (TextView) rootView.findViewById(id);
            if (learnMoreText == null) {
                break missingId;
            }

            id = R.id.nydig_layout;
            ConstraintLayout nydigLayout = (ConstraintLayout) rootView.findViewById(id);
            if (nydigLayout == null) {
                break missingId;
            }

            id = R.id.question_1;
            ConstraintLayout question1 = (ConstraintLayout) rootView.findViewById(id);
            if (question1 == null) {
                break missingId;
            }

            id = R.id.question_2;
            ConstraintLayout question2 = (ConstraintLayout) rootView.findViewById(id);
            if (question2 == null) {
                break missingId;
            }

            // Both groups are cast to RadioGroup; if the layout gives either ID to another view
            // type, the cast throws ClassCastException instead of the missing-view exception.
            id = R.id.radioGroup;
            RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.radioGroup2;
            RadioGroup radioGroup2 = (RadioGroup) rootView.findViewById(id);
            if (radioGroup2 == null) {
                break missingId;
            }

            // Each button is searched from the root, not from a group, so it is found wherever the
            // layout places it inside the form.
            id = R.id.radio_no;
            RadioButton radioNo = (RadioButton) rootView.findViewById(id);
            if (radioNo == null) {
                break missingId;
            }

            id = R.id.radio_no2;
            RadioButton radioNo2 = (RadioButton) rootView.findViewById(id);
            if (radioNo2 == null) {
                break missingId;
            }

            id = R.id.radio_yes;
            RadioButton radioYes = (RadioButton) rootView.findViewById(id);
            if (radioYes == null) {
                break missingId;
            }

            id = R.id.radio_yes2;
            RadioButton radioYes2 = (RadioButton) rootView.findViewById(id);
            if (radioYes2 == null) {
                break missingId;
            }

            id = R.id.section_header;
            ConstraintLayout sectionHeader = (ConstraintLayout) rootView.findViewById(id);
            if (sectionHeader == null) {
                break missingId;
            }

            id = R.id.signup_disclaimer;
            TextView signupDisclaimer = (TextView) rootView.findViewById(id);
            if (signupDisclaimer == null) {
                break missingId;
            }

            id = R.id.terms_text;
            TextView termsText = (TextView) rootView.findViewById(id);
            if (termsText == null) {
                break missingId;
            }

            // title_icon is the last lookup; reaching the cast below means all 30 IDs resolved to
            // views.
            id = R.id.title_icon;
            ImageView titleIcon = (ImageView) rootView.findViewById(id);
            if (titleIcon == null) {
                break missingId;
            }

            // The root view must be a NestedScrollView.
            NestedScrollView scrollView = (NestedScrollView) rootView;
            // Arguments follow the constructor's parameter order exactly; the 21 views passed here
            // are the only ones the binding exposes.
            return new CryptoRegistrationLayoutBinding(acceptButton,
                    ageQuestion, ageQuestionSubtext, ageWarningText, alertImage, alertImage2,
                    backupWithholdingQuestion, backupWithholdingSubtext, backupWithholdingWarningText,
                    cryptoRegistrationSubtitle, cryptoRegistrationTitleBackground, declineButton,
                    learnMoreText, radioGroup, radioGroup2, radioNo, radioNo2, radioYes, radioYes2,
                    signupDisclaimer, termsText);
        }
        // Example: when radio_no2 is the first missing view, id holds R.id.radio_no2 and the
        // message ends with its name in the form package:id/radio_no2; getResourceName throws
        // Resources.NotFoundException if id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
