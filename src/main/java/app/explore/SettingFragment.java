/*
 * Builds the settings screen and wires each control to Constant. It sets up a speaker switch, a
 * pair of man/woman switches kept mutually exclusive, a counter spinner from 1 to 10, and privacy,
 * share and review links. Listeners write values as the user changes them, and the stored counter
 * is read once to preselect the spinner. The review link builds a new dialog on each tap and hands
 * it to MarketClickListener and DismissClickListener, either of which closes it.
 */
package app.explore;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.orangecall.freevideocalling.Constant;
import com.orangecall.freevideocalling.R;

import java.util.ArrayList;

public class SettingFragment extends Fragment {
    public RelativeLayout reviewLayout;
    public SwitchCompat womanSwitch, manSwitch;
    public TextView privacyView, shareView, versionView;
    public View reviewDialogView;
    /**
     * Set from the inflated view in onCreateView; the switch and spinner listeners read it when
     * they write to Constant.
     */
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        context = view.getContext();
        manSwitch = (SwitchCompat) view.findViewById(R.id.switch_man);
        womanSwitch = (SwitchCompat) view.findViewById(R.id.switch_woman);
        SwitchCompat speakerSwitch = (SwitchCompat) view.findViewById(R.id.chkIsSpeakerOn);
        speakerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
                Constant.setSpeakerOn(context, isSelected);
            }
        });
        // Only turning a switch on acts here: it turns the other switch off. That fires the other
        // listener with false, which does nothing, so there is no loop. setChecked(true) on an
        // already checked switch fires nothing. Turning the checked switch off leaves both off.
        manSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    manSwitch.setChecked(true);
                    womanSwitch.setChecked(false);
                }
            }
        });
        womanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    womanSwitch.setChecked(true);
                    manSwitch.setChecked(false);
                }
            }
        });
        final ArrayList<String> numbers = new ArrayList<>();
        int storedCounter = Constant.getCounter(context);
        // Pre-select the stored value; position 4 when none of 1..10 matches.
        int selectPosition = 4;
        // Worked example: a stored counter of 7 matches at number 7 and gives position 6. A stored
        // 0 or 15 matches nothing and keeps position 4, which shows "5".
        for (int number = 1; number <= 10; number++) {
            numbers.add(String.valueOf(number));

            if (storedCounter == number) {
                selectPosition = number - 1;
            }
        }
        Spinner spinner = (Spinner) view.findViewById(R.id.spinnerCounter);
        // The adapter is built from getActivity(), so the fragment must be attached when the view
        // is created.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.drop_down_list_item, numbers);
        spinner.setAdapter(adapter);
        spinner.setSelection(selectPosition);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                // Positions map to the numbers 1 to 10, so position p stores p + 1; for example,
                // position 2 stores 3.
                int i = Integer.valueOf(numbers.get(position));
                Constant.setCounter(context, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        privacyView = (TextView) view.findViewById(R.id.privacy);
        shareView = (TextView) view.findViewById(R.id.share);
        reviewLayout = (RelativeLayout) view.findViewById(R.id.rl_setting_review);
        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) { Constant.openPrivacyPolicy(getContext());            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The share text names the app and appends its Play Store link built from the
                // package name. The intent starts only when Constant.canHandleIntent returns true;
                // otherwise the tap does nothing.
                String shareBody = getString(R.string.app_name) + " app install from this link https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                intent.setType("text/plain");
                if (Constant.canHandleIntent(intent, getContext())) { startActivity(intent); }
            }
        });
        reviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) {
                // A new dialog view and dialog are built on every tap, so reviewDialogView always
                // holds the most recent one.
                reviewDialogView = getLayoutInflater().inflate(R.layout.dialog_review_us, null);
                final TextView cancel = (TextView) reviewDialogView.findViewById(R.id.tv_dialog_review_us_cancel);
                final TextView confirm = (TextView) reviewDialogView.findViewById(R.id.tv_dialog_review_us_confirm);
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setView(reviewDialogView);
                final AlertDialog reviewDialog = builder.create();
                // A transparent window background leaves only the inflated layout visible, without
                // the default dialog background behind it.
                reviewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                if (reviewDialog.getWindow() != null) {
                    reviewDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                }
                reviewDialog.setCancelable(true);
                // setCancelable(true) also lets back or an outside tap close the dialog. The
                // button listeners are attached right after show(), which runs before any tap can
                // reach them.
                reviewDialog.show();
                confirm.setOnClickListener(new MarketClickListener(SettingFragment.this, reviewDialog));
                cancel.setOnClickListener(new DismissClickListener(SettingFragment.this, reviewDialog));
            }
        });

        versionView = (TextView) view.findViewById(R.id.version);
        // The version label shows the same Constant.getAppVersion() value that HomeFragment sends
        // with the register request.
        versionView.setText(Constant.getAppVersion());
        return view;

    }
}
