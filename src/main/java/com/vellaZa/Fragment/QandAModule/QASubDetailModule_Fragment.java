/*
 * Shows one Q&A session. It works out which session is active from the fragment arguments or the
 * saved session, posts a detail request, caches the JSON reply in the local database and parses it
 * into question listings. It also hosts a tabbed pager with questions, hidden and instruction
 * pages. A filter popup stores the chosen ordering in filterMode and, through the static
 * filterListener, tells the questions page to reload with that filter type. Replies to the
 * requests it creates come back to getVolleyRequestResponse, where the integer request type (0
 * detail, 1 question sent, 2 moderator vote, 3 advertising) picks the branch. Two broadcast
 * receivers, registered in onResume and dropped in onPause, reload the list or remove a deleted
 * question.
 */
package com.vellaZa.Fragment.QandAModule;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Bean.AdvertiesMentbottomView;
import com.vellaZa.Bean.AdvertiesmentTopView;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.QAList.QandADetail_VoteListing;
import com.vellaZa.Fragment.QandAModule.listeners.OnFilterClickListener;
import com.vellaZa.Fragment.QandAModule.reply.data.ReplyData;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Socket.WebSocketClient;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback for each VolleyRequest it constructs, so replies are told apart only by the
 * integer type passed to that request.
 */
public class QASubDetailModule_Fragment extends Fragment implements VolleyInterface {
	public SessionManager session;
	public SQLiteDatabaseHandler dbHandler;
	/**
	 * Questions parsed from detail replies; a new list is created before each reload and loadData
	 * appends one entry per message.
	 */
	public ArrayList<QandADetail_VoteListing> voteListings;
	/**
	 * Subset of voteListings whose user_id matches the logged-in user, compared
	 * case-insensitively; rebuilt only when voteListings is non-empty.
	 */
	public ArrayList<QandADetail_VoteListing> myVoteListings;
	/**
	 * Static so the popup's radio handlers reach the current listener. onCreateView overwrites it,
	 * and onDestroyView clears it only if it still points at this instance's listener.
	 */
	public static OnFilterClickListener filterListener;
	/**
	 * Keeps this instance's listener so onDestroyView can tell whether the static slot has since
	 * been taken by a newer fragment.
	 */
	private OnFilterClickListener ownFilterListener;
	public String androidId;
	public ScrollableViewPager viewPager;
	public TabLayout tabLayout;
	public Bundle args;
	public RelativeLayout listContainer;
	public LinearLayout headerLayout;
	public TextView sessionNameText, filterText, sessionDateText, startText, endText, sessionDescText;
	public LinearLayout filterQuestionsLayout;
	public Dialog askQuestionDialog;
	public Button sendButton;
	/**
	 * Filled from the "session_id" argument; when that is absent it stays empty, which makes
	 * onClick fall back to the saved Q&A session id.
	 */
	public String sessionId = "";
	public CheckBox anonymousCheck;
	public EditText messageEdit, voteNumberEdit;
	public ImageView voteCloseImage;
	public Button voteSubmitButton;
	public TextView cancelText;
	public GradientDrawable cornerDrawable;
	public int filterMode = 1;  // 1 for latest ,2 for most popular ,3 for myquestion,0 for null
	public String sessionName;
	/**
	 * Blocks reopening the filter popup while it is up; it is set false on open and back to true
	 * 100 ms after the popup is dismissed.
	 */
	public Boolean filterClickable = true;
	public TextView filterByText, clearFilterText;
	public String questionText, moderatorSpeakerId;
	public RadioButton myQuestionsRadio, popularRadio, recentRadio, allQuestionsRadio;
	
	
	public Dialog voteDialog;
	public int tintColors[];
	public ColorStateList tintStateList;
	public String sessionDescription;
	/**
	 * Id of the session actually queried, set by onClick before any request is built; an empty
	 * value hides the list instead of loading it.
	 */
	public String activeSessionId = "";
	public QADetailModule_Fragment_List questionsFragment;
	public QAHideQuestionModule_Fragment hiddenFragment;
	/**
	 * Part of the cache key for detail replies, together with event id, user id, event type and
	 * activeSessionId.
	 */
	public final String moduleName = "Q&ADetailModule";
	public TextView hintText, startTimeText, endTimeText, askHeaderText;
	public DefaultLanguage.DefaultLang multiLang;
	/**
	 * Copied from is_closed_qa of the last parsed session entry and sent back with each new
	 * question.
	 */
	public String isClosedQa = "";
	public ImageView refreshImage;
	public LinearLayout timeDateLayout;
	/**
	 * Built lazily on the first filter tap and reused afterwards; while null, no radio listeners
	 * are attached yet.
	 */
	public PopupWindow filterPopup = null;
	public RelativeLayout mainLayout;
	public RelativeLayout mainLinearShow;
	public LinearLayout blurLayout, dataLayout;
	public ArrayList<AdvertiesmentTopView> topAdverViewArrayList;
	public ArrayList<AdvertiesMentbottomView> bottomAdverViewArrayList;
	/**
	 * Page sent with each detail request; reset to 1 on refresh, on an update broadcast and after
	 * a question is sent.
	 */
	public int pageNumber = 1;
	
	/**
	 * Order matters. initView creates the session, database and views; onClick resolves
	 * activeSessionId; only then can getListData build its request. loadData later touches
	 * viewPager and tabLayout, which setupViewPager assigns.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Outside the live-stream screen, the host activity is cast to MainActivity to clear the
		// title and lock the drawer; inside it, the activity is left alone.
		if (!GlobalData.isLiveStreamActivityOn) {
			getActivity().setTitle("");
			((MainActivity) getActivity()).setDrawerState(false);
		}
		View V = inflater.inflate(R.layout.fragment_qadetail_sub_module_new, container, false);
		
		initView(V);
		
		
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		
		onClick();
		// Each callback sets filterMode and the list fragment's filterType to the same code and
		// reloads it. Clearing goes through setFilter(0) instead of setting filterType directly.
		filterListener = ownFilterListener = new OnFilterClickListener() {
			@Override
			public void onPopularClick() {
				filterMode = 2;
				questionsFragment.filterType = 2;
				questionsFragment.getData();
			}
			
			@Override
			public void onRecentClick() {
				filterMode = 1;
				questionsFragment.filterType = 1;
				questionsFragment.getData();
			}
			
			@Override
			public void onClearClick() {
				filterMode = 0;
				questionsFragment.setFilter(0);
			}
			
			@Override
			public void onMyQuestionsClick() {
				filterMode = 3;
				questionsFragment.filterType = 3;
				questionsFragment.getData();
			}
		};
		
		
		// A null id skips both branches and leaves the container's visibility as inflated.
		if (activeSessionId != null) {
			if (!activeSessionId.equalsIgnoreCase("")) {
				listContainer.setVisibility(View.VISIBLE);
				voteListings = new ArrayList<>();
				// Starting from an empty list means loadData holds only this reply's questions.
				getListData();
			} else {
				listContainer.setVisibility(View.GONE);
			}
		}
		setupViewPager(V);
		// loadData still fills in the session name, but the view stays hidden.
		sessionNameText.setVisibility(View.GONE);
		return V;
	}
	
	/**
	 * Binds the header views and the filter popup, reads the arguments and builds the radio tint
	 * list. It creates session, dbHandler and multiLang, so it must run before anything that uses
	 * them.
	 */
	private void initView(View v) {
		session = new SessionManager(getActivity());
		// ANDROID_ID identifies the device in each detail request and is stored in every parsed
		// listing.
		androidId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
		dbHandler = new SQLiteDatabaseHandler(getActivity());
		multiLang = session.getMultiLangString();
		sessionNameText = v.findViewById(R.id.txt_sessionName);
		filterText = v.findViewById(R.id.txt_filter);
		sessionDateText = v.findViewById(R.id.txt_sessiondate);
		startText = v.findViewById(R.id.txt_start);
		endText = v.findViewById(R.id.txt_end);
		topAdverViewArrayList = new ArrayList<>();
		bottomAdverViewArrayList = new ArrayList<>();
		mainLayout = v.findViewById(R.id.MainLayout);
		mainLinearShow = v.findViewById(R.id.main_linear_show);
		RelativeLayout relativeWithoutLogin_relativeLayout_forceLogin = v.findViewById(R.id.relativeLayout_forceLogin);
		blurLayout = v.findViewById(R.id.ll_blur);
		dataLayout = v.findViewById(R.id.relativeLayout_Data);
		hintText = v.findViewById(R.id.txt_hint);
		headerLayout = v.findViewById(R.id.header_view);
		endTimeText = v.findViewById(R.id.txt_endTime);
		startTimeText = v.findViewById(R.id.txt_startTime);
		sessionDescText = v.findViewById(R.id.txt_sessiondesc);
		
		timeDateLayout = v.findViewById(R.id.linear_timeDate);
		ImageView imgFilter = v.findViewById(R.id.image_filter_Questions);
		refreshImage = v.findViewById(R.id.image_refresh);
		listContainer = v.findViewById(R.id.main_linear_show);
		askHeaderText = v.findViewById(R.id.txt_Ask_header);
		if (getArguments() != null) {
			args = getArguments();
		}
		
		// With no arguments at all, the static module and menu ids are not touched here; onClick
		// sets them in every case right after.
		if (args != null) {
			if (args.containsKey("session_id")) {
				sessionId = args.getString("session_id");
				SessionManager.strModuleId = sessionId;
				SessionManager.strMenuId = "50";
			} else {
				SessionManager.strModuleId = session.getQaSessionId();
				SessionManager.strMenuId = "50";
			}
		}
		
		LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated once with no parent; the radio buttons found below belong to this popup view,
		// not to the fragment layout.
		final View popupView = layoutInflater.inflate(R.layout.popupwindow, null);
		filterQuestionsLayout = v.findViewById(R.id.linear_filter_questions);
		
		
		filterByText = popupView.findViewById(R.id.txt_filterby);
		clearFilterText = popupView.findViewById(R.id.clearFilter);
		myQuestionsRadio = popupView.findViewById(R.id.radiobutton_MyQuestions);
		popularRadio = popupView.findViewById(R.id.radiobutton_popular);
		recentRadio = popupView.findViewById(R.id.radiobutton_recent);
		allQuestionsRadio = popupView.findViewById(R.id.radiobutton_AllQuestions);
		
		
		filterByText.setText(multiLang.get_50filter_by_QA_Session_Detail());
		popularRadio.setText(multiLang.get_50popular_QA_Session_Detail());
		allQuestionsRadio.setText(multiLang.get_50all_questions_QA_Session_Detail());
		recentRadio.setText(multiLang.get_50recent_QA_Session_Detail());
		myQuestionsRadio.setText(multiLang.get_50my_questions_QA_Session_Detail());
		
		// The first color applies to disabled radios and the second to enabled ones, matching the
		// order of the state sets below; the negated attribute matches views that are not enabled.
		tintColors = new int[]{
				getResources().getColor(R.color.darkGrayColor), Color.parseColor(session.getTopBackColor())};
		tintStateList = new ColorStateList(new int[][]{
				new int[]{-android.R.attr.state_enabled},
				new int[]{android.R.attr.state_enabled}
		}, tintColors);
		
		myQuestionsRadio.setButtonTintList(tintStateList);
		popularRadio.setButtonTintList(tintStateList);
		recentRadio.setButtonTintList(tintStateList);
		allQuestionsRadio.setButtonTintList(tintStateList);
		
		filterQuestionsLayout.setOnClickListener(new View.OnClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
			@Override
			public void onClick(View v) {
				if (filterClickable) {
					filterClickable = false;
					blurLayout.setBackgroundColor(getResources().getColor(R.color.halftransperent));
					// The first open builds the popup and wires the radio listeners once. Later
					// opens only re-check the current mode and show the same popup again.
					if (filterPopup == null) {
						if (session.getFundrising_status().equalsIgnoreCase("1")) {
							// cornerDrawable is assigned at the end of initView, before any click
							// can reach this handler.
							AppUiHelper.applyFunTopBackColor(session, cornerDrawable);
						} else {
							AppUiHelper.applyTopBackColor(session, cornerDrawable);
						}
						
						filterPopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						filterPopup.showAsDropDown(filterQuestionsLayout, 0, 0);
						// Mode 0, set after a clear, checks no radio, so the radios keep whatever
						// state they had.
						if (filterMode == 1) {
							recentRadio.setChecked(true);
						} else if (filterMode == 2) {
							popularRadio.setChecked(true);
						} else if (filterMode == 3) {
							myQuestionsRadio.setChecked(true);
						}
						clearFilterText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								filterMode = 0;
								filterListener.onClearClick();
								// The popup closes 100 ms after the tap, through the main thread's
								// handler queue.
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										filterPopup.dismiss();
									}
								}, 100);
							}
						});
						popularRadio.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								filterMode = 2;
								filterListener.onPopularClick();
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										filterPopup.dismiss();
									}
								}, 100);
							}
						});
						recentRadio.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								filterMode = 1;
								filterListener.onRecentClick();
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										filterPopup.dismiss();
									}
								}, 100);
							}
						});
						myQuestionsRadio.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								filterMode = 3;
								filterListener.onMyQuestionsClick();
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										filterPopup.dismiss();
									}
								}, 100);
							}
						});
						allQuestionsRadio.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							
							}
						});
						// Setting a background together with outside-touchable lets a tap outside
						// the popup dismiss it.
						filterPopup.setBackgroundDrawable(new BitmapDrawable());
						filterPopup.setOutsideTouchable(true);
						filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
							@Override
							public void onDismiss() {
								// Re-enabling 100 ms later means a tap on the filter button that
								// dismissed the popup is ignored instead of reopening it at once.
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										filterClickable = true;
										blurLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
									}
								}, 100);
							}
						});
					} else {
						if (filterMode == 1) {
							recentRadio.setChecked(true);
						} else if (filterMode == 2) {
							popularRadio.setChecked(true);
						} else if (filterMode == 3) {
							myQuestionsRadio.setChecked(true);
						}
						
						filterPopup.showAsDropDown(filterQuestionsLayout, 0, 0);
						filterPopup.setBackgroundDrawable(new BitmapDrawable());
						filterPopup.setOutsideTouchable(true);
					}
				}
			}
		});
		refreshImage.setVisibility(View.GONE);
		refreshImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unchecks the first checked radio in this order and falls back to
				// myQuestionsRadio; filterMode itself is not changed.
				if (allQuestionsRadio.isChecked()){
					allQuestionsRadio.setChecked(false);
				}
				else if (popularRadio.isChecked()) {
					popularRadio.setChecked(false);
				} else if (recentRadio.isChecked()) {
					recentRadio.setChecked(false);
				} else {
					myQuestionsRadio.setChecked(false);
				}
				pageNumber = 1;
				if (activeSessionId != null) {
					if (!activeSessionId.equalsIgnoreCase("")) {
						listContainer.setVisibility(View.VISIBLE);
						voteListings = new ArrayList<>();
						// Unlike getListData, this request skips the network check and passes true
						// as its fifth argument.
						updateRefreshData();
					} else {
						listContainer.setVisibility(View.GONE);
					}
				}
			}
			
		});
		// Shared rounded background used by the popup color step and by the moderator vote button.
		cornerDrawable = new GradientDrawable();
		cornerDrawable.setShape(GradientDrawable.RECTANGLE);
		cornerDrawable.setCornerRadius(13);
		
	}
	
	
	/**
	 * Resolves activeSessionId: the argument id wins, otherwise the saved Q&A session id is used.
	 * Both paths publish it as the static module id with the same menu id.
	 */
	private void onClick() {
		if (sessionId.equalsIgnoreCase("")) {
			activeSessionId = session.getQaSessionId();
			SessionManager.strModuleId = activeSessionId;
			SessionManager.strMenuId = "50";
		} else {
			activeSessionId = sessionId;
			SessionManager.strModuleId = activeSessionId;
			SessionManager.strMenuId = "50";
		}
	}
	
	
	/**
	 * Gives the refresh button an oval background in the fundraising top color when the
	 * fundraising status is "1", otherwise in the regular top color.
	 */
	private void setRefreshDrawble() {
		GradientDrawable gradientDrawable = AppUiHelper.createShapeDrawable(GradientDrawable.OVAL);
		if (session.getFundrising_status().equalsIgnoreCase("1")) {
			AppUiHelper.applyFunTopBackColor(session, gradientDrawable);
			refreshImage.setColorFilter(Color.parseColor("#ffffff"));
			refreshImage.setBackground(gradientDrawable);
		} else {
			AppUiHelper.applyTopBackColor(session, gradientDrawable);
			refreshImage.setColorFilter(Color.parseColor("#ffffff"));
			refreshImage.setBackground(gradientDrawable);
		}
	}
	
	
	
	/**
	 * Holds pages and titles in two raw lists that addFrag keeps in step, so index i of each
	 * describes the same page.
	 */
	public class ViewPagerAdapter extends FragmentPagerAdapter {
		private final List mFragmentList = new ArrayList();
		private final List mFragmentTitleList = new ArrayList();
		
		public ViewPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}
		
		@Override
		public Fragment getItem(int position) {
			return (Fragment) mFragmentList.get(position);
		}
		
		@Override
		public int getCount() {
			return mFragmentList.size();
		}
		
		public void addFrag(Fragment fragment, String title) {
			mFragmentList.add(fragment);
			mFragmentTitleList.add(title);
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return (CharSequence) mFragmentTitleList.get(position);
		}
	}
	
	/**
	 * Applies localized labels. anonymousCheck belongs to the ask dialog, so setdailog must have
	 * run first.
	 */
	private void textviewValueset() {
		anonymousCheck.setText(multiLang.get50Anonymous());
		filterText.setText(multiLang.get_50filter_QA_Session_Detail());
		endText.setText(multiLang.get50End() + " : ");
		startText.setText(multiLang.get50Start() + " : ");
		hintText.setText(multiLang.get_50ask_vote_up_questions_QA_Session_Detail());
	}
	
	/**
	 * Builds and shows a new full-screen ask-question dialog on each call, rebinding messageEdit,
	 * anonymousCheck and sendButton to that dialog's views.
	 */
	private void setdailog() {
		askQuestionDialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
		askQuestionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		askQuestionDialog.setContentView(R.layout.qa_askquestion_dialog);
		askQuestionDialog.setCancelable(true);
		askQuestionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		askQuestionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		askQuestionDialog.getWindow().setGravity(Gravity.CENTER);
		messageEdit = askQuestionDialog.findViewById(R.id.edt_message);
		anonymousCheck = askQuestionDialog.findViewById(R.id.chk_anonymus);
		cancelText = askQuestionDialog.findViewById(R.id.btn_cancel);
		LinearLayout linearLayout = askQuestionDialog.findViewById(R.id.linear_ask_question_img_close);
		
		
		GradientDrawable d = AppUiHelper.createShapeDrawable(GradientDrawable.OVAL);
		
		
		d.setColor(Color.parseColor(session.getTopTextColor()));
		
		linearLayout.setBackgroundColor(Color.parseColor(session.getTopBackColor()));
		
		sendButton = askQuestionDialog.findViewById(R.id.btn_send);
		
		GradientDrawable drawable = androidx.renderscript.DrawableHelpers.roundedShape(GradientDrawable.RECTANGLE, 13.0F);
		AppUiHelper.applyTopBackColor(session, drawable);
		sendButton.setBackground(drawable);
		AppUiHelper.applyTopTextColorToButton(session,sendButton);
		
		
		// Only logged-in users may post anonymously; guests never see the checkbox.
		if (session.isLogin()) {
			anonymousCheck.setVisibility(View.VISIBLE);
		} else {
			anonymousCheck.setVisibility(View.GONE);
		}
		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				session.keyboradHidden(messageEdit);
				v.toString();
				askQuestionDialog.dismiss();
			}
		});
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (GlobalData.isNetworkAvailable(getActivity())) {
					if (messageEdit.getText().length() != 0) {
						session.keyboradHidden(messageEdit);
						questionText = messageEdit.getText().toString();
						// A logged-in user with the box ticked sends with user id "0". Every other
						// case sends with the session's user id, guests included.
						if (session.isLogin()) {
							if (anonymousCheck.isChecked()) {
								boolean isAnnonimous = anonymousCheck.isChecked();
								sendAnonymousMessage(QASubDetailModule_Fragment.this);
							} else {
								boolean isAnnonimous = anonymousCheck.isChecked();
								sendMemberMessage(QASubDetailModule_Fragment.this);
							}
						} else {
							boolean isAnnonimous = anonymousCheck.isChecked();
							sendMemberMessage(QASubDetailModule_Fragment.this);
						}
					} else {
						ToastC.show(getActivity(), "Please Enter Message");
					}
				} else {
					ToastC.show(getActivity(), getResources().getString(R.string.noInernet));
				}
			}
		});
		askQuestionDialog.show();
	}
	
	
	/**
	 * Constructing the VolleyRequest issues the detail request as type 0; the object itself is not
	 * kept, and the reply arrives in getVolleyRequestResponse.
	 */
	private void getListData() {
		if (GlobalData.isNetworkAvailable(getActivity())) {
			VolleyRequest volleyRequest = new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getQaDetailSession, Param.getSesionDetail(session.getEventId(), activeSessionId, session.getUserId(), androidId, pageNumber, 0), 0, false, QASubDetailModule_Fragment.this);
		} else {
			ToastC.show(getActivity(), getString(R.string.noInernet));
		}
	}
	
	/**
	 * Only moderators can swipe to the other tabs and see the tab bar; everyone else is pinned to
	 * the questions page with the ask header shown. UID-version setups read the moderator flag
	 * from the common key; others need both the moderator flag "1" and a role id containing "7".
	 */
	private void varibleInitialize() {
		if (GlobalData.checkForUIDVersion()) {
			if (session.getUidCommonKey().getIsQaModeratorUser().equalsIgnoreCase("1")) {
				viewPager.setCanScroll(true);
				tabLayout.setVisibility(View.VISIBLE);
				askHeaderText.setVisibility(View.GONE);
			} else {
				viewPager.setCanScroll(false);
				tabLayout.setVisibility(View.GONE);
				askHeaderText.setVisibility(View.VISIBLE);
			}
		} else {
			if (session.isModerater().equalsIgnoreCase("1") && session.getRole_id().contains("7")) {
				viewPager.setCanScroll(true);
				tabLayout.setVisibility(View.VISIBLE);
				askHeaderText.setVisibility(View.GONE);
			} else {
				viewPager.setCanScroll(false);
				tabLayout.setVisibility(View.GONE);
				askHeaderText.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Parses a detail reply into voteListings and refreshes the header. With isUpdate true it
	 * first caches the JSON and starts a fresh list; otherwise it appends to the current list and
	 * reads total_page, so a reply without that key stops before any question is parsed. Parse
	 * errors are printed, keeping whatever was already added.
	 */
	public void loadData(JSONObject jsonObj, boolean isUpdate) {
		try {
			if (isUpdate) {
				// Deletes before inserting, so each combination of event, user, type, session and
				// module keeps a single stored reply.
				if (dbHandler.isAttdeeSpeaker_DetailExist(session.getEventId(), session.getUserId(), session.getEventType(), activeSessionId, moduleName)) {
					dbHandler.deleteAttdeeSpeaker_DetailData(session.getEventId(), session.getUserId(), session.getEventType(), activeSessionId, moduleName);
					dbHandler.insertAttdeeSpeaker_Detail(session.getEventId(), session.getUserId(), session.getEventType(), jsonObj.toString(), activeSessionId, moduleName);
				} else {
					dbHandler.insertAttdeeSpeaker_Detail(session.getEventId(), session.getUserId(), session.getEventType(), jsonObj.toString(), activeSessionId, moduleName);
				}
			}
			headerLayout.setVisibility(View.VISIBLE);
			varibleInitialize();
			setRefreshDrawble();
			JSONArray jsonArray = jsonObj.getJSONArray("data");
			int tPages = 0;
			if (!isUpdate) {
				tPages = Integer.parseInt(jsonObj.getString("total_page"));
			} else {
				voteListings = new ArrayList<>();
			}
				
			// Header fields are overwritten for each session entry, so when there are several
			// entries the last one is what shows.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject sessionData = jsonArray.getJSONObject(i);
				String sessionId = sessionData.getString("session_id");
				sessionName = sessionData.getString("Session_name");
				sessionDescription = sessionData.getString("Session_description");
				isClosedQa = sessionData.getString("is_closed_qa");
				moderatorSpeakerId = sessionData.getString("Moderator_speaker_id");
				timeDateLayout.setVisibility(View.GONE);
				sessionDateText.setText(sessionData.getString("session_date"));
				startTimeText.setText(sessionData.getString("start_time"));
				endTimeText.setText(sessionData.getString("end_time"));
				sessionNameText.setText(sessionName);
				GradientDrawable gradientDrawable = new GradientDrawable();
				gradientDrawable.setShape(GradientDrawable.RECTANGLE);
				if (session.getFundrising_status().equalsIgnoreCase("1")) {
					gradientDrawable.setColor(Color.parseColor(session.getFunTopBackColor()));
					sessionNameText.setBackground(gradientDrawable);
					sessionNameText.setTextColor(Color.parseColor(session.getFunTopTextColor()));
				} else {
					gradientDrawable.setColor(Color.parseColor(session.getTopBackColor()));
					sessionNameText.setBackground(gradientDrawable);
					sessionNameText.setTextColor(Color.parseColor(session.getTopTextColor()));
				}
				if (sessionDescription.equalsIgnoreCase("")) {
					sessionDescText.setVisibility(View.GONE);
				} else {
					sessionDescText.setVisibility(View.GONE);
					sessionDescText.setText(sessionDescription);
				}
				// getJSONArray throws if "messages" is missing, which sends the rest of the parse
				// to the outer catch.
				JSONArray eachSessionData = sessionData.getJSONArray("messages");
				for (int j = 0; j < eachSessionData.length(); j++) {
					JSONObject sessionObj = eachSessionData.getJSONObject(j);
					ArrayList<ReplyData> replyList=new ArrayList<>();
					
					if (sessionObj.has("replied_messages")){
						JSONArray jsonMessageArray=sessionObj.optJSONArray("replied_messages");
						for (int k = 0; k < jsonMessageArray.length(); k++) {
							JSONObject miniSessionObj = jsonMessageArray.getJSONObject(k);
							ReplyData replyData=new ReplyData();
							replyData.setId(miniSessionObj.optString("id"));
							replyData.setEvent_id(miniSessionObj.optString("event_id"));
							replyData.setReplied_user_id(miniSessionObj.optString("replied_user_id"));
							replyData.setQa_question_id(miniSessionObj.optString("qa_question_id"));
							replyData.setMessage(miniSessionObj.optString("message"));
							replyData.setUpdated_at(miniSessionObj.optString("updated_at"));
							replyList.add(replyData);
						}
					}
					
					// Most fields use getString, so a missing key throws and ends parsing;
					// replied_messages_count uses optString and becomes an empty string when
					// absent.
					QandADetail_VoteListing vlt = new QandADetail_VoteListing(sessionObj.getString("Id"), sessionObj.getString("Message"), sessionObj.getString("Title"), sessionObj.getString("Company_name"), sessionObj.getString("date"), sessionObj.getString("time_ago"), sessionObj.getString("Time"), sessionObj.getString("timestamp"), sessionObj.getString("username"), sessionObj.getString("Logo"), sessionObj.getString("votes"), sessionObj.getString("users_vote"), sessionObj.getString("is_higgest"), activeSessionId, sessionObj.getString("Role_id"), sessionObj.getString("user_id"), androidId, sessionObj.getString("qa_approved"), sessionObj.getString("show_on_web"),sessionObj.optString("replied_messages_count"),replyList);
					voteListings.add(vlt);
					
					
				}
				// An empty list still shows the container. myVoteListings is rebuilt only when
				// questions exist; otherwise it keeps its previous contents.
				if (voteListings.size() == 0) {
					listContainer.setVisibility(View.VISIBLE);
				} else {
					myVoteListings = new ArrayList<>();
					for (int l = 0; l < voteListings.size(); l++) {
						if (session.getUserId().equalsIgnoreCase(voteListings.get(l).getUserId())) {
							myVoteListings.add(voteListings.get(l));
						}
					}
				}
			}
			// Switches the tab indicator and selected text to the regular top color; unselected
			// tab text uses light gray.
			tabLayout.setSelectedTabIndicatorColor(Color.parseColor(session.getTopBackColor()));
			tabLayout.setTabTextColors(getResources().getColor(R.color.lightGray), Color.parseColor(session.getTopBackColor()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Lets a moderator add a custom vote count to one question. The number is checked here and
	 * sent through updateModeratorVote, and the type 2 reply closes the dialog.
	 */
	public void openModeratorVoteDialog(final QandADetail_VoteListing question) {
		voteDialog = new Dialog(getActivity());
		voteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		voteDialog.setContentView(R.layout.qa_voteup_dialog);
		voteNumberEdit = voteDialog.findViewById(R.id.edt_number);
		voteCloseImage = voteDialog.findViewById(R.id.img_close);
		voteSubmitButton = voteDialog.findViewById(R.id.btn_submitvoteUpdialog);
		// No color is applied to cornerDrawable in this branch, so it keeps the color last applied
		// to it.
		if (session.getFundrising_status().equalsIgnoreCase("1")) {
			voteSubmitButton.setBackgroundDrawable(cornerDrawable);
			AppUiHelper.applyFunTopTextColorToButton(session,voteSubmitButton);
		} else {
			AppUiHelper.applyTopBackColor(session, cornerDrawable);
			voteSubmitButton.setBackgroundDrawable(cornerDrawable);
			AppUiHelper.applyTopTextColorToButton(session,voteSubmitButton);
		}
		voteCloseImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				session.keyboradHidden(voteNumberEdit);
				voteDialog.dismiss();
			}
		});
		voteSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (voteNumberEdit.getText().length() > 0) {
					String[] separated;
					String response = voteNumberEdit.getText().toString();
					StringBuilder stringBuilder = new StringBuilder();
					// Rebuilds the text one digit at a time; for "305" the builder ends up holding
					// "305".
					for (int i = 0; i < response.length(); i++) {
						int num = Integer.parseInt(String.valueOf(response.charAt(i)));
						stringBuilder.append(num);
					}
					// Splitting on the empty pattern gives one string per character, so "305"
					// becomes "3", "0", "5"; the isEmpty check below skips any empty piece.
					separated = stringBuilder.toString().split("");
					
					// sum of the entered digits; an all-zero vote is rejected
					int sum = 0;
					for (int i = 0; i < separated.length; i++) {
						if (!separated[i].isEmpty()) {
							int num = Integer.parseInt(separated[i]);
							sum += num;
						}
					}
					// For "305" the sum is 8 and the vote goes through, while "000" sums to 0 and
					// is rejected just like "0".
					if (voteNumberEdit.getText().toString().equalsIgnoreCase("0") || sum == 0) {
						ToastC.show(getActivity(), getString(R.string.str_qagreaterthazero));
					} else {
						session.keyboradHidden(voteNumberEdit);
						String votetype = "";
						// Recent and my-questions modes send vote type "0"; popular and cleared
						// modes send "2".
						if (filterMode == 1 || filterMode == 3) {
							votetype = "0";
						} else {
							votetype = "2";
						}
						updateModeratorVote(question.getId(), voteNumberEdit.getText().toString(), votetype);
					}
				} else {
					ToastC.show(getActivity(), getString(R.string.qa_customevote_edtstring));
				}
			}
		});
		voteDialog.setCancelable(false);
		voteDialog.show();
	}
	
	
	/**
	 * Posts the custom vote as request type 2. Its reply handler sends a "vote" socket event,
	 * closes the dialog and reloads from the returned JSON.
	 */
	public void updateModeratorVote(String id, String customvote, String votetype) {
		if (GlobalData.isNetworkAvailable(getActivity())) {
			VolleyRequest volleyRequest = new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.qAModeratorUpVote, Param.qaModeratorUpVote(session.getEventId(), activeSessionId, session.getUserId(), id, customvote, votetype), 2, true, QASubDetailModule_Fragment.this);
		} else {
			ToastC.show(getActivity(), getString(R.string.noInernet));
		}
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onResume() {
		super.onResume();
		// The receivers are registered not-exported, so only this app's broadcasts reach them.
		// They are dropped in onPause, so updates sent while the fragment is paused are not
		// received.
		getActivity().registerReceiver(updateData, new IntentFilter("com.AITL21.updateQandADetailModule"), Context.RECEIVER_NOT_EXPORTED);
		getActivity().registerReceiver(updateAnswer, new IntentFilter("com.AITL21.updateQAAnSwer"), Context.RECEIVER_NOT_EXPORTED);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Must mirror onResume: unregistering a receiver that is not registered throws
		// IllegalArgumentException.
		getActivity().unregisterReceiver(updateData);
		getActivity().unregisterReceiver(updateAnswer);
		// Dismissing here also runs the popup's dismiss listener, which restores filterClickable.
		if (filterPopup != null && filterPopup.isShowing()) {
			filterPopup.dismiss();
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only this fragment's own listener is released; a newer fragment's listener stays.
		if (filterListener == ownFilterListener) {
			filterListener = null;
		}
		ownFilterListener = null;
	}
	
	/**
	 * Sends a JSON object with event, type ("qa" or "vote" from the reply handler) and id over the
	 * shared web socket. The id is the saved Q&A session id, which can differ from activeSessionId
	 * when a session_id argument was given.
	 */
	public void socketSend(String flag) {
		try {
			JSONObject message = new JSONObject();
			message.put("event", "Greenroom");
			message.put("type", flag);
			message.put("id", session.getQaSessionId());
			WebSocketClient.send(message.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Dispatches on the integer request type. Each branch acts only when "success" is the string
	 * "true", and any parse error is printed and otherwise ignored.
	 */
	@Override
	public void getVolleyRequestResponse(VolleyRequestResponse response) {
		JSONObject json;
		if (response.type == 0) {
			try {
				json = new JSONObject(response.output);
				final String message = json.getString("success");
				if (message.equalsIgnoreCase("true")) {
					// The type 0 reply is cached here and then passed to loadData with isUpdate
					// false, so loadData appends without caching it a second time.
					if (dbHandler.isAttdeeSpeaker_DetailExist(session.getEventId(), session.getUserId(), session.getEventType(), activeSessionId, moduleName)) {
						dbHandler.deleteAttdeeSpeaker_DetailData(session.getEventId(), session.getUserId(), session.getEventType(), activeSessionId, moduleName);
						dbHandler.insertAttdeeSpeaker_Detail(session.getEventId(), session.getUserId(), session.getEventType(), json.toString(), activeSessionId, moduleName);
					} else {
						dbHandler.insertAttdeeSpeaker_Detail(session.getEventId(), session.getUserId(), session.getEventType(), json.toString(), activeSessionId, moduleName);
					}
					loadData(json, false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (response.type == 1) {
			try {
				json = new JSONObject(response.output);
				final String message = json.getString("success");
				if (message.equalsIgnoreCase("true")) {
					socketSend("qa");
					// anonymousCheck and messageEdit come from the ask dialog; type 1 requests are
					// sent only from that dialog's send button, so they are bound by now.
					if (anonymousCheck.isChecked()) {
						anonymousCheck.setChecked(false);
					}
					pageNumber = 1;
					new AlertDialog.Builder(requireActivity()).setMessage(json.getString("message"))
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
								}
							}).show();
					messageEdit.setText("");
					askQuestionDialog.dismiss();
					// json.length() counts the keys of the reply object, so any reply that has
					// keys shows the container.
					if (json.length() > 0) {
						listContainer.setVisibility(View.VISIBLE);
					} else {
						listContainer.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (response.type == 2) {
			try {
				json = new JSONObject(response.output);
				final String message = json.getString("success");
				if (message.equalsIgnoreCase("true")) {
					socketSend("vote");
					// Clearing before loadData leaves the list holding only the questions in the
					// vote reply.
					voteListings.clear();
					if (voteDialog != null) {
						if (voteDialog.isShowing()) {
							voteDialog.dismiss();
						}
					}
					if (dbHandler.isAttdeeSpeaker_DetailExist(session.getEventId(), session.getUserId(), session.getEventType(), activeSessionId, moduleName)) {
						dbHandler.deleteAttdeeSpeaker_DetailData(session.getEventId(), session.getUserId(), session.getEventType(), activeSessionId, moduleName);
						dbHandler.insertAttdeeSpeaker_Detail(session.getEventId(), session.getUserId(), session.getEventType(), json.toString(), activeSessionId, moduleName);
					} else {
						dbHandler.insertAttdeeSpeaker_Detail(session.getEventId(), session.getUserId(), session.getEventType(), json.toString(), activeSessionId, moduleName);
					}
					loadData(json, false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (response.type == 3) {
			try {
				// Advertising replies are only cached here, keyed by event id and menu id; nothing
				// is drawn from them in this branch.
				JSONObject Jobject = new JSONObject(response.output);
				if (Jobject.getString("success").equalsIgnoreCase("true")) {
				Jobject.toString();
				if (dbHandler.isAdvertiesMentExist(session.getEventId(), session.getMenuid())) {
					dbHandler.deleteAdvertiesMentData(session.getEventId(), session.getMenuid());
					dbHandler.insertAdvertiesmentData(session.getEventId(), session.getMenuid(), Jobject.toString());
				} else {
					dbHandler.insertAdvertiesmentData(session.getEventId(), session.getMenuid(), Jobject.toString());
				}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * On an update broadcast, reloads page 1 from the server, applying the same empty-id rule as
	 * onCreateView.
	 */
	private BroadcastReceiver updateData = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			pageNumber = 1;
			if (activeSessionId != null) {
				if (!activeSessionId.equalsIgnoreCase("")) {
					listContainer.setVisibility(View.VISIBLE);
					voteListings = new ArrayList<>();
					getListData();
				} else {
					listContainer.setVisibility(View.GONE);
				}
			}
		}
	};
	
	/**
	 * Handles "qa_delete" events. While the live stream or fragment code 122 is current, the
	 * agenda id extra is matched against the session's agenda id; otherwise against the saved Q&A
	 * session id.
	 */
	private BroadcastReceiver updateAnswer= new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (GlobalData.isLiveStreamActivityOn || GlobalData.CURRENT_FRAG == 122){
				if (intent.getStringExtra("agenda_id").equalsIgnoreCase(session.getAgenda_Id())){
					if (intent.getStringExtra("type").equalsIgnoreCase("qa_delete")){
						// Parsing to int and back normalizes the id, so "042" matches a listing
						// whose id is "42".
						int ids=Integer.parseInt(intent.getStringExtra("question_id"));
						for (int i = 0; i < voteListings.size(); i++) {
							if (voteListings.get(i).getId().equalsIgnoreCase(String.valueOf(ids))){
								voteListings.remove(i);
							}
						}
					}
				}
			}
			else{
				if (intent.getStringExtra("agenda_id").equalsIgnoreCase(session.getQaSessionId())){
					if (intent.getStringExtra("type").equalsIgnoreCase("qa_delete")){
						int ids=Integer.parseInt(intent.getStringExtra("question_id"));
						for (int i = 0; i < voteListings.size(); i++) {
							if (voteListings.get(i).getId().equalsIgnoreCase(String.valueOf(ids))){
								voteListings.remove(i);
							}
						}
					}
				}
				
			}
		}
	};
	
	/**
	 * Orders by votes descending: with 12 and 5 votes, compare returns 5 - 12 = -7, which puts the
	 * 12-vote question first. Objects that are not listings count as 0 votes.
	 */
	public class SortbyPopularity implements Comparator<Object> {
		@Override
		public int compare(Object t1, Object t2) {
			int o1 = 0;
			int o2 = 0;
			if (t1 instanceof QandADetail_VoteListing) {
				o1 = Integer.parseInt(((QandADetail_VoteListing) t1).getVotes());
			}
			if (t2 instanceof QandADetail_VoteListing) {
				o2 = Integer.parseInt(((QandADetail_VoteListing) t2).getVotes());
			}
			return o2 - o1;
		}
	}
	
	/**
	 * Offline, reads the cached advertising row for the event. Online, requests it as type 3 so
	 * that the reply handler caches it.
	 */
	private void getAdvertiesment() {
		if (!GlobalData.isNetworkAvailable(getActivity())) {
			Cursor cursor = AppUiHelper.queryAdvertisementCursor(session, dbHandler, session.getEventId());
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					try {
						JSONObject jObject = new JSONObject(cursor.getString(cursor.getColumnIndex("adverties_Data")));
						
						jObject.toString();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			cursor.close();
			
		} else {
			VolleyRequest volleyRequest = new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAdvertising, Param.getAdvertisment(session.getEventId(), session.getMenuid()), 3, false, QASubDetailModule_Fragment.this);
		}
	}
	
	/**
	 * Builds header and footer banner lists from data.header and data.footer and hands them to the
	 * session to lay out. A missing image, url or id throws and skips all banners.
	 */
	private void getAdvertiesment(JSONObject jObject) {
		try {
			JSONObject jsonObject = jObject.getJSONObject("data");
			JSONArray jHeaderArray = jsonObject.getJSONArray("header");
			// The deeplink key is optional in footer and header entries alike.
			JSONArray jFooterArray = jsonObject.getJSONArray("footer");
			topAdverViewArrayList = new ArrayList<>();
			bottomAdverViewArrayList = new ArrayList<>();
			
			for (int i = 0; i < jHeaderArray.length(); i++) {
				JSONObject jHobject = jHeaderArray.getJSONObject(i);
				topAdverViewArrayList.add(new AdvertiesmentTopView(jHobject.getString("image"), jHobject.getString("url"), jHobject.getString("id"), jHobject.optString("deeplink"),jHobject.optString("check_deeplink")));
			}
			for (int j = 0; j < jFooterArray.length(); j++) {
				JSONObject jFobject = jFooterArray.getJSONObject(j);
				bottomAdverViewArrayList.add(new AdvertiesMentbottomView(jFobject.getString("image"), jFobject.getString("url"), jFobject.getString("id"), jFobject.optString("deeplink"),jFobject.optString("check_deeplink")));
				
			}
			// The footer is laid out before the header, both into the same three containers.
			session.footerView(getActivity(), "0", mainLayout, mainLinearShow, dataLayout, bottomAdverViewArrayList, getActivity());
			session.HeaderView(getActivity(), "0", mainLayout, mainLinearShow, dataLayout, topAdverViewArrayList, getActivity());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Same detail request as getListData, but without the network check and with the fifth
	 * argument true.
	 */
	private void updateData() {
		VolleyRequest volleyRequest = new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getQaDetailSession, Param.getSesionDetail(session.getEventId(), activeSessionId, session.getUserId(), androidId, pageNumber, 0), 0, true, QASubDetailModule_Fragment.this);
	}
	
	/**
	 * Identical request to updateData; used by the refresh button and by triggerRefresh.
	 */
	private void updateRefreshData() {
		VolleyRequest volleyRequest = new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getQaDetailSession, Param.getSesionDetail(session.getEventId(), activeSessionId, session.getUserId(), androidId, pageNumber, 0), 0, true, QASubDetailModule_Fragment.this);
	}
	
	
	/**
	 * Sends the question as request type 1 with the member's user id, plus the moderator speaker
	 * id and closed flag from the last parsed detail reply; those two stay null until a detail
	 * reply has been parsed.
	 */
	private void sendMessagewithtUserId() {
		if (GlobalData.isNetworkAvailable(getActivity())) {
			VolleyRequest volleyRequest = new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.qAsendMessage, Param.qASendMessage(session.getEventId(), activeSessionId, session.getUserId(), moderatorSpeakerId, questionText, isClosedQa), 1, true, QASubDetailModule_Fragment.this);
			
		} else {
			ToastC.show(getActivity(), getString(R.string.noInernet));
		}
	}
	
	
	/**
	 * Anonymous variant: the same request, except the user id is sent as "0".
	 */
	private void sendMessagewithoutUserId() {
		if (GlobalData.isNetworkAvailable(getActivity())) {
			VolleyRequest volleyRequest = new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.qAsendMessage, Param.qASendMessage(session.getEventId(), activeSessionId, "0", moderatorSpeakerId, questionText, isClosedQa), 1, true, QASubDetailModule_Fragment.this);
		} else {
			ToastC.show(getActivity(), getString(R.string.noInernet));
		}
	}
	
	/**
	 * The order pages are added in fixes the indexes used below: 0 is questions, 1 is hidden and 2
	 * is instructions.
	 */
	private void setupViewPager(View V) {
		questionsFragment = new QADetailModule_Fragment_List();
		hiddenFragment = new QAHideQuestionModule_Fragment();
		
		viewPager = V.findViewById(R.id.viewpager);
		tabLayout = V.findViewById(R.id.tab_layout);
		ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
		adapter.addFrag(questionsFragment, "Questions");
		adapter.addFrag(hiddenFragment, "Hidden");
		adapter.addFrag(new QAInstructionModule_Fragment(), "Instructions");
		// The indicator starts in the fundraising top color; loadData later switches it to the
		// regular top color.
		String color = session.getFunTopBackColor();
		tabLayout.setSelectedTabIndicatorColor(Color.parseColor(color));
		tabLayout.setupWithViewPager(viewPager);
		viewPager.setAdapter(adapter);
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int position) {
			
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
			}
			
			@Override
			public void onPageSelected(int position) {
				// The filter button applies only to the questions page. INVISIBLE keeps its space,
				// so the header does not shift.
				if (position == 0) {
					filterQuestionsLayout.setVisibility(View.VISIBLE);
				} else {
					filterQuestionsLayout.setVisibility(View.INVISIBLE);
				}
				// The hidden page reloads its list every time it is selected.
				if (position == 1) {
					hiddenFragment.getListData();
				}
			}
		});
	}
	
	/**
	 * Static entry points that forward to the private senders and loaders of the given instance.
	 */
	public static void  sendMemberMessage(QASubDetailModule_Fragment qaDetail){
		qaDetail.sendMessagewithtUserId();
	}
	
	public static void  sendAnonymousMessage(QASubDetailModule_Fragment qaDetail){
		qaDetail.sendMessagewithoutUserId();
	}
	/**
	 * refreshListData checks the network before loading, while triggerRefresh sends the refresh
	 * request without that check.
	 */
	public static void  refreshListData(QASubDetailModule_Fragment qaDetail){
		qaDetail.getListData();
	}
	public static void  triggerRefresh(QASubDetailModule_Fragment qaDetailModule_fragment){
		qaDetailModule_fragment.updateRefreshData();
	}
	
	
}
