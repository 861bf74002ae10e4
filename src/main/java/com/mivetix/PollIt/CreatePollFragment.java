package com.mivetix.PollIt;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import com.mivetix.CropImage.CropIntentBuilder;
import mivetix.SimpleColorButton;
import mivetix.WebImageView;

/**
 * Form for writing and publishing a poll. A logged-in user is required. The actual publish happens
 * when the posting-standards screen returns.
 */
public class CreatePollFragment extends Fragment {
	
	ViewGroup rootView;
	File uploadDir;
	LinearLayout pollOptionContainer;
	/**
	 * The MessageInputView rows. It must stay in step with the children of
	 * pollOptionContainer.
	 */
	ArrayList<MessageInputView> pollOptions = new ArrayList<MessageInputView>();
	NotificationCard noticeDialog;
	AnimationSet loadingAnimation;
	SimpleColorButton choosePhotoButton, takePhotoButton, removePhotoButton, publishButton;
	ArrayAdapter<String> categoryAdapter;
	Spinner categorySpinner;
	WebImageView pollImageView;
	View loadingWheel, publishCard;
	long userId;

	/**
	 * Request codes must stay distinct, because each one picks a branch in onActivityResult.
	 */
	final int requestLogin = 1;
	final int requestPickImage = 2;
	final int requestTakePhoto = 3;
	final int requestCrop = 4;
	final int requestPostingStandards = 5;
	
	/**
	 * Stops a second category load while one is running. CategoryLoadTask clears it on its worker
	 * thread.
	 */
	boolean isLoadingCategories = false;
	boolean categorySelected = false;
	
	/**
	 * loadCategories clears this; setUserVisibleHint reloads only while it is set.
	 */
	boolean categoriesNeedReload = true;
	/**
	 * When set, the poll goes out with two fixed options instead of the user's. Validation then
	 * only needs a question and a category.
	 */
	boolean isCommentToAnswer = false;
	
	boolean allowComments = true;
	String selectedCategory = "";
	
	String savedImagePath = "";

	public CreatePollFragment() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	
		rootView = (ViewGroup) inflater.inflate(R.layout.create_poll_layout, null);
		
		// Folder for the temporary crop image. mkdirs returns false when the folder already
		// exists, and that is ignored.
		uploadDir = new File(Environment.getExternalStorageDirectory().toString() + "/android/data/" + getActivity().getPackageName() + "/files/");
		uploadDir.mkdirs();
        
        // Enforce logged in 
        SharedPreferences preferences = getActivity().getSharedPreferences("PollCatPreferences", Activity.MODE_PRIVATE);
      	userId = preferences.getLong("userID", -1);
      	
      	// With no stored user, opens login and finishes the host. The rest of this method still
      	// runs and returns the view.
      	if(userId == -1) {
      		
      		startActivity(new Intent(getActivity(), LoginActivity.class));
      		getActivity().finish();
      		
      	}
        
		LinearLayout cardContainer = (LinearLayout) rootView.findViewById(R.id.cardContainer);


		// Check if the user should see the poll without answers tip
		if(!preferences.getBoolean("postWithoutAnswersTipDismissed", false)) {

			View recTip = inflater.inflate(R.layout.picture_card_no_padding, null);
			SimpleColorButton dismissButton = (SimpleColorButton) recTip.findViewById(R.id.dismissButton);
			dismissButton.setFillStyle(1);
        	((TextView)recTip.findViewById(R.id.notificationText)).setText("Check it out by clicking 'Post without answers' you can post a detailed question without answers allowing users to respond to your question only by posting a comment.");
		
			dismissButton.addSimpleButtonListener(new TipDismissListener(this, preferences, recTip));
			cardContainer.addView(recTip);

		} 
		
		// Initialize dialogs
		noticeDialog = new NotificationCard(getActivity());
		
		// Set up loading animations
        loadingAnimation = (AnimationSet) AnimationUtils.loadAnimation(getActivity(), R.anim.loading_wheel_animation);
        loadingWheel = rootView.findViewById(R.id.loadingWheel);
        publishCard = rootView.findViewById(R.id.publishCard);
    
		// Create the question input
		EditText questionInput = (EditText) rootView.findViewById(R.id.questionInput);
		
		// Set listener for validate form as they type the question
		questionInput.addTextChangedListener(new QuestionWatcher(this));
        
		// Save reference to the input container so we can add additional inputs
		pollOptionContainer = (LinearLayout) rootView.findViewById(R.id.pollOptionContainer);

		// Create the first poll option row
		MessageInputView pollOption = createOptionRow();
		
		// Save references to the poll options
		pollOptionContainer.addView(pollOption);
		pollOptions.add(pollOption);

		// Listen for changes to the answers check box
		CheckBox answersCheckBox = (CheckBox) rootView.findViewById(R.id.answersCheckBox);
		answersCheckBox.setOnCheckedChangeListener(new PostWithoutAnswersListener(this));
			
		CheckBox commentsCheckBox = (CheckBox) rootView.findViewById(R.id.commentsCheckBox);
		commentsCheckBox.setOnCheckedChangeListener(new AllowCommentsListener(this));

		// The photo views; the crop result in onActivityResult swaps them
		choosePhotoButton = (SimpleColorButton) rootView.findViewById(R.id.choosePhotoButton);
		choosePhotoButton.addSimpleButtonListener(new ChoosePhotoListener(this));
		takePhotoButton = (SimpleColorButton) rootView.findViewById(R.id.takePhotoButton);
		takePhotoButton.addSimpleButtonListener(new TakePhotoListener(this));
		removePhotoButton = (SimpleColorButton) rootView.findViewById(R.id.removePhotoButton);
		pollImageView = (WebImageView) rootView.findViewById(R.id.pollImageView);

        // Set up the publish button
		SimpleColorButton publishButton = (SimpleColorButton) rootView.findViewById(R.id.publishButton);
		publishButton.addSimpleButtonListener(new PostPollClickListener(this));
	
		// Save a reference to the publishButton
		this.publishButton = (SimpleColorButton) rootView.findViewById(R.id.publishButton);


		// Start off disabling the publish button, it gets enabled the first time they enter a valid entry
		this.publishButton.setButtonEnabled(false);
		
		categoryAdapter = new ArrayAdapter<String>(this.getActivity(), android.R.layout.simple_spinner_dropdown_item);
		// Placeholder item until CategoryPopulateTask replaces the adapter contents.
		categoryAdapter.add("Loading...");

		categorySpinner = (Spinner) rootView.findViewById(R.id.categorySpinner);
		categorySpinner.setAdapter(categoryAdapter);
		categorySpinner.setOnItemSelectedListener(new CategorySpinnerListener(this));
		
		
		// Also clears categoriesNeedReload, so the visibility hook won't start a second load.
		loadCategories();
		
		return rootView;
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Publishes only if the accept flag is stored and the form is still valid. Otherwise the
		// form is left as it is.
		if(requestCode == requestPostingStandards) {
			
			if(resultCode == Activity.RESULT_OK) {

				SharedPreferences prefs = getActivity().getSharedPreferences("PollCatPreferences", Activity.MODE_PRIVATE);
				boolean didAgree = prefs.getBoolean("didAcceptPostingStandardsC", false);
				
				if(!didAgree)
					return;
				
				if(!validateForm()) 
					return;
				
				EditText questionInput = (EditText) rootView.findViewById(R.id.questionInput);
				String question = questionInput.getText().toString().trim();
				
				if(!isCommentToAnswer) {
					
					// Copy the poll options into an array so we can pass them to the server
					ArrayList pollInputs = new ArrayList<String>();

					// Loop through the options that the user has defined
					for(MessageInputView view : pollOptions) {
					
						// Blank rows are skipped, so empty rows between filled ones don't become
						// empty answers.
						String input = view.getInputText().trim();
					
						// Verify that the input is not empty
						if(!input.equals("")) {
					
							pollInputs.add(input);
						
						}
					
					}
				
					// Create an array of strings from the array list
					String[] options = new String[pollInputs.size()];

					// Copy the options into an array 
					for(int optionIndex = 0; optionIndex < options.length; optionIndex++) {
				
						// Copy the input into the options array
						options[optionIndex] = (String)pollInputs.get(optionIndex); 
						
					}
				
					hideNotice();
					
					loadingWheel.startAnimation(loadingAnimation);
					publishCard.setVisibility(View.VISIBLE);
					publishPoll(question, options);
				
				} else {
					
					// Copy the poll options into an array so we can pass them to the server
					ArrayList pollInputs = new ArrayList<String>();

					// Fixed options shown to users whose app can't display a poll without answers
					pollInputs.add("Update PollCat");
					pollInputs.add("To view this question properly.");
		
					// Create an array of strings from the array list
					String[] options = new String[pollInputs.size()];

					// Copy the options into an array 
					for(int optionIndex = 0; optionIndex < options.length; optionIndex++) {
				
						// Copy the input into the options array
						options[optionIndex] = (String)pollInputs.get(optionIndex); 
						
					}
				
					hideNotice();
					
					loadingWheel.startAnimation(loadingAnimation);
					publishCard.setVisibility(View.VISIBLE);
					publishPoll(question, options);
					
				}
			
				
			}
			
		} else if(requestCode == requestPickImage) {
			
			if(resultCode == Activity.RESULT_OK) {
		
				// Open the photo viewing/editing capabilities
				Uri activityUri = data.getData();
	
				// Prompt the user to crop the photo for the message
				CropIntentBuilder cropIntentBuilder = new CropIntentBuilder(getActivity(), 2f, 1.2f, activityUri.toString(), uploadDir + "/tempUpload.jpg");
				cropIntentBuilder.setMaxSize(1200,  600);
	
				startActivityForResult(cropIntentBuilder.getIntent(), requestCrop);
				
			}
			
		} else if(requestCode == requestTakePhoto) {
	
			if(resultCode == Activity.RESULT_OK) {

				// Open the photo viewing/editing capabilities
				File outputImage = new File(uploadDir + "/tempUpload.jpg");
				Uri activityUri = Uri.fromFile(outputImage);
				getActivity().getContentResolver().notifyChange(activityUri, null);
	
				// Prompt the user to crop the photo for their profile picture
				CropIntentBuilder cropIntentBuilder = new CropIntentBuilder(getActivity(), 2f, 1.2f, activityUri.toString(), uploadDir + "/tempUpload.jpg");
				cropIntentBuilder.setMaxSize(1200, 600);
	
				// The crop writes back to the same tempUpload.jpg, so each new image replaces the
				// previous one.
				startActivityForResult(cropIntentBuilder.getIntent(), requestCrop);
		
			}
	
		} else if(requestCode == requestCrop) {
	
			if(resultCode == Activity.RESULT_OK) {

				// The crop result carries the path under "saveImagePath". Null extras leave the
				// form unchanged.
				Bundle cropOptions = data.getExtras();
				
				// Check if the operation worked
				if(cropOptions != null) {
					
					// Copy the image path into the saved path
					savedImagePath = cropOptions.getString("saveImagePath");
	
					choosePhotoButton.setVisibility(View.GONE);
		
					// Hide the photo buttons and show the chosen image
					takePhotoButton.setVisibility(View.GONE);
	
					removePhotoButton.setVisibility(View.VISIBLE);
					// decodeFile returns null when the file can't be decoded.
					pollImageView.setBitmap(BitmapFactory.decodeFile(savedImagePath));
					pollImageView.setVisibility(View.VISIBLE);
				
				}
			
			}
			
		}
		
	}

	/**
	 * Builds one option row whose remove and add buttons are bound to that row, and typing in it
	 * revalidates. The caller must add it to both pollOptionContainer and pollOptions.
	 */
	public MessageInputView createOptionRow() {
			
	    // On first create initialize the poll option input
		MessageInputView pollOption = new MessageInputView(getActivity());
		pollOption.getInputButton().setText("Add Possible Answer");
		pollOption.getCancelButton().addSimpleButtonListener(new RemoveOptionListener(this, pollOption));
		pollOption.getInputButton().addSimpleButtonListener(new AddOptionListener(this, pollOption));
			
		pollOption.getInputView().addTextChangedListener(new OptionWatcher(this));


		return pollOption;
		
	}

	/**
	 * The hint can arrive before onCreateView, hence the rootView checks. Hiding the page clears
	 * the notice; showing it reloads categories if flagged.
	 */
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if(isVisibleToUser && rootView != null) {

			SharedPreferences preferences = getActivity().getSharedPreferences("PollCatPreferences",  Activity.MODE_PRIVATE);
			boolean hasLocationProvider = preferences.getBoolean("hasLocationProvider", true);
			
			if(!hasLocationProvider) {
				
			}

		} else if(!isVisibleToUser && rootView != null) {
			
			hideNotice();
			
		}
		
		if(isVisibleToUser && rootView != null && categoriesNeedReload) {
		
			loadCategories();
			
		}
		
	}
	
	/**
	 * Ignores calls while a load is running. The flag is reset on the worker thread, not the UI
	 * thread.
	 */
	public void loadCategories() {
		
		if(isLoadingCategories)
			return;
		
		isLoadingCategories = true;
		categoriesNeedReload = false;
		new Thread(new CategoryLoadTask(this)).start();
		
	}
	
	/**
	 * Restores the starting state: unchecked box, empty question, one empty option row, publish
	 * disabled.
	 */
	public void resetForm() {
		
		EditText questionInput = (EditText) rootView.findViewById(R.id.questionInput);
		CheckBox answersCheckBox = (CheckBox) rootView.findViewById(R.id.answersCheckBox);
		
		// Reset the check box
		answersCheckBox.setChecked(false);
		isCommentToAnswer = false;
		
		// Reset the form
		questionInput.setText("");
		
		// Clear out all the options
		pollOptionContainer.removeAllViews();
		// The container and the list are cleared together to keep them in step.
		pollOptions.clear();
	
		// Revalidate the form
		validateForm();		
		
		// Create a fresh poll option row
		pollOptions.add(createOptionRow());
		pollOptionContainer.addView(pollOptions.get(0));

		hideNotice();
		
		View publishCard = rootView.findViewById(R.id.publishCard);
		publishCard.setVisibility(View.GONE);
		
		this.publishButton.setButtonEnabled(false);
		
	}

	public void showNotice(String notice) {

		View noticeCard = rootView.findViewById(R.id.noticeCard);
		noticeCard.setVisibility(View.VISIBLE);
		TextView noticeLabel = (TextView) rootView.findViewById(R.id.noticeLabel);
		noticeLabel.setText(notice);
		
	}
	
	public void hideNotice() {
		
		View noticeCard = rootView.findViewById(R.id.noticeCard);
		noticeCard.setVisibility(View.GONE);
				
	}

	/**
	 * The progress card is hidden either way. On success the form is reset before the notice is
	 * shown, because resetForm hides the notice.
	 */
	public void onPublishResult(boolean isSuccess, String result) {
		
		// Stop the loading animation and hide the create poll card
		loadingWheel.clearAnimation();
		publishCard.setVisibility(View.GONE);
		
		if(isSuccess) {
    	
			resetForm();

			showNotice("Congratulations your poll has been published. Click the \"My Polls\" tab to view and track all your published polls.");
			
		} else {
        	
			// Show the server's message if it sent one, otherwise a generic error
			if(!result.equals("false") && !result.equals("")) 
				showNotice(result);
			else
				showNotice("Sorry something went wrong, try publishing your poll again.");
			
		}
		
	}

	/**
	 * Shows a progress dialog and publishes on a background thread. The dialog is handed to
	 * PublishPollTask.
	 */
	public void publishPoll(String questionString, String[] options) {
		

		LoadingDialog progressDialog = new LoadingDialog(getActivity());
		progressDialog.setLoading(true);
		progressDialog.setMessage("Publishing your poll.");
		progressDialog.show();

		// Initiate a background thread to perform the publish operation
		new Thread(new PublishPollTask(this, options,  questionString, progressDialog)).start();

		
	}

	/**
	 * Checks run in this order: question present, at least two non-blank options, question of 115
	 * chars or fewer, no comma in any option, each option 85 chars or fewer, category chosen. The
	 * first failure shows its message, disables publish and returns false.
	 */
	public boolean validateForm() {
	
		// Check if the proper input strings are not empty and enable the submit button if they are
		EditText questionInput = (EditText) rootView.findViewById(R.id.questionInput);
		String questionString = questionInput.getText().toString().trim();
		
		// The full checks run unless this is a poll without answers with a question; in that case
		// only the category is checked.
		if(!isCommentToAnswer || questionString.equals("")) { 

			ArrayList pollInputs = new ArrayList<String>();

			// Loop through the options that the user has defined
			for(MessageInputView view : pollOptions) {
				
				String input = view.getInputText().trim();
				
				// Verify that the input is not empty
				if(!input.equals("")) {
					
					pollInputs.add(input);
					
				}
				
			}
			
			// Validate the question and the number of options
			if(questionString.equals("")) {
				
				publishButton.setButtonEnabled(false);
				
				View noticeCard = rootView.findViewById(R.id.noticeCard);
				noticeCard.setVisibility(View.VISIBLE);
				
				TextView noticeLabel = (TextView) rootView.findViewById(R.id.noticeLabel);
				noticeLabel.setText("Don't forget to specify a question for your poll.");
			
				return false;
			
			} else if(pollInputs.size() < 2) {
			
				publishButton.setButtonEnabled(false);
				
				View noticeCard = rootView.findViewById(R.id.noticeCard);
				noticeCard.setVisibility(View.VISIBLE);
				
				TextView noticeLabel = (TextView) rootView.findViewById(R.id.noticeLabel);
				noticeLabel.setText("Don't forget to add at least two options for your poll.");
			
				return false;
			
			} else if(questionString.length() > 115) {
			
				publishButton.setButtonEnabled(false);
				
				View noticeCard = rootView.findViewById(R.id.noticeCard);
				noticeCard.setVisibility(View.VISIBLE);
				
				TextView noticeLabel = (TextView) rootView.findViewById(R.id.noticeLabel);
				noticeLabel.setText("Make sure your poll question is below 115 characters. Yours is " + questionString.length() + " characters.");
			
				return false;
			
			}
			
			for(String option : (ArrayList<String>)pollInputs) { 
			
				if(option.contains(",")) { 
				
					publishButton.setButtonEnabled(false);
					
					View noticeCard = rootView.findViewById(R.id.noticeCard);
					noticeCard.setVisibility(View.VISIBLE);
	
					TextView noticeLabel = (TextView) rootView.findViewById(R.id.noticeLabel);
					noticeLabel.setText("Poll options can't include a comma.");
				
					return false;
				
				}
			}

			// Check to see if the options are too long
			for(int counter=1; counter < pollInputs.size() + 1; counter++) {
		
				String option = (String)pollInputs.get(counter - 1);
				if(option.length() > 85) {
		
					publishButton.setButtonEnabled(false);
		
					View noticeCard = rootView.findViewById(R.id.noticeCard);
					noticeCard.setVisibility(View.VISIBLE);
			
					TextView noticeLabel = (TextView) rootView.findViewById(R.id.noticeLabel);
					noticeLabel.setText("Option " + (counter) + " is too long. Try to keep your poll options short and concise and under 85 characters.");
				
					return false;
				
				}
			
			}
			
			if(!categorySelected) {
				
				publishButton.setButtonEnabled(false);

				View noticeCard = rootView.findViewById(R.id.noticeCard);
				noticeCard.setVisibility(View.VISIBLE);
		
				TextView noticeLabel = (TextView) rootView.findViewById(R.id.noticeLabel);
				noticeLabel.setText("Choose a category for your poll.");
				
				return false;
				
			}
			
			publishButton.setButtonEnabled(true);
			View noticeCard = rootView.findViewById(R.id.noticeCard);
			noticeCard.setVisibility(View.GONE);
		
		} else {
			
			publishButton.setButtonEnabled(true);
	
			View noticeCard = rootView.findViewById(R.id.noticeCard);
			noticeCard.setVisibility(View.GONE);
			
			if(!categorySelected) {
				
				publishButton.setButtonEnabled(false);

				noticeCard = rootView.findViewById(R.id.noticeCard);
				noticeCard.setVisibility(View.VISIBLE);
		
				TextView noticeLabel = (TextView) rootView.findViewById(R.id.noticeLabel);
				noticeLabel.setText("Choose a category for your poll.");
				
				return false;
				
			}
			
		}

		return true;

	}

}
